// Stand-in for android-simple-facebook's base of the action listeners.
package com.sromku.simple.fb.listeners;

public abstract class OnActionListener<T> {

	public void onComplete(T response) {
	}

	public void onException(Throwable throwable) {
	}

	public void onFail(String reason) {
	}

	public boolean hasNext() {
		return false;
	}

	public void getNext() {
	}
}
