// Stand-in for android-simple-facebook's logout listener.
package com.sromku.simple.fb.listeners;

public interface OnLogoutListener {

	void onLogout();

	void onThinking();

	void onException(Throwable throwable);

	void onFail(String reason);
}
