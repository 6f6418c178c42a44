/*
 * Shows one actor at a time from a fixed set, sliding pages vertically with scene2d actions. The
 * constructor records each actor's y as its resting position. setPage hides every actor, then
 * drops the new page 800 pixels down onto that y. If a page was already showing, the old page
 * first rises 800 pixels, and the new one follows after one duration. forward and backward step
 * the index by one through setPage.
 */
package com.cymelin.game.pet.actor.minigame;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;
import java.util.List;

public class PageManager {

	/**
	 * -1 means nothing has been shown yet; setPage uses it to pick the single-slide entry instead
	 * of the two-step swap.
	 */
	private int currentPage = -1;

	/**
	 * Seconds per slide; a full swap takes twice this because the incoming page waits for the
	 * outgoing one.
	 */
	private float duration = 0.3f;

	private List<Actor> groupPanel = new ArrayList<Actor>();
	private List<Float> yPixel = new ArrayList<Float>();

	/**
	 * Each actor's y at this moment becomes its resting target for every later slide.
	 */
	public PageManager(Actor... actors) {

		for (Actor actor : actors) {
			this.groupPanel.add(actor);
			this.yPixel.add(actor.getY());
		}

	}

	public int getCurrentPage() {
		return currentPage;
	}

	public boolean forward() {
		return setPage(currentPage + 1);
	}

	public boolean backward() {
		return setPage(currentPage - 1);
	}

	public boolean setPage(int index) {

		boolean changed = false;

		// Out-of-range or unchanged indexes return false without touching any actor, so forward on
		// the last page is a no-op.
		if (index < 0 || index >= groupPanel.size() || index == currentPage)
			return changed;

		// Clearing actions stops slides left running by an earlier call; the setY calls below then
		// restore known start positions.
		for (Actor actor : groupPanel) {
			actor.setVisible(false);
			actor.clearActions();
		}

		if (currentPage == -1) {

			groupPanel.get(index).setVisible(true);
			// Starting 800 above rest means the moveBy of -800 lands exactly on the recorded y.
			groupPanel.get(index).setY(yPixel.get(index) + 800f);
			groupPanel.get(index).addAction(
					sequence(Actions.show(),
							moveBy(0, -800f, duration)));

			currentPage = index;

		} else {

			groupPanel.get(currentPage).setVisible(true);
			groupPanel.get(index).setVisible(true);

			groupPanel.get(currentPage).setY(yPixel.get(currentPage));
			groupPanel.get(index).setY(yPixel.get(index) + 800f);

			groupPanel.get(currentPage).addAction(
					sequence(Actions.show(),
							moveBy(0, 800f, duration)));
			// The delay wraps the move, so with 0.3 s the old page clears by 0.3 s and the new one
			// settles at 0.6 s.
			groupPanel.get(index).addAction(
					sequence(Actions.show(),
							delay(duration, moveBy(0, -800f, duration))));

			currentPage = index;

		}

		return true;

	}
}
