// Stand-in for android-simple-facebook's game score.
package com.sromku.simple.fb.entities;

public class Score {

	private Profile user;
	private int score;

	public Profile getUser() {
		return user;
	}

	public int getScore() {
		return score;
	}

	public static class Builder {

		private final Score s = new Score();

		public Builder setScore(int score) {
			s.score = score;
			return this;
		}

		public Score build() {
			return s;
		}
	}
}
