// Stand-in for android-simple-facebook: signs in as the user of the local file named by the system property fb.profile.
package com.sromku.simple.fb;

import android.app.Activity;
import android.content.Intent;

import com.facebook.Session;
import com.facebook.model.GraphObject;
import com.sromku.simple.fb.entities.Feed;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.entities.Score;
import com.sromku.simple.fb.entities.Story;
import com.sromku.simple.fb.listeners.OnAppRequestsListener;
import com.sromku.simple.fb.listeners.OnDeleteListener;
import com.sromku.simple.fb.listeners.OnFriendsListener;
import com.sromku.simple.fb.listeners.OnInviteListener;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnLogoutListener;
import com.sromku.simple.fb.listeners.OnProfileListener;
import com.sromku.simple.fb.listeners.OnPublishListener;
import com.sromku.simple.fb.listeners.OnScoresListener;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SimpleFacebook {

	private static final String OFFLINE = "no Facebook connection";
	private static SimpleFacebookConfiguration configuration;
	private static SimpleFacebook instance;
	private Activity activity;
	private JSONObject me;

	public static void setConfiguration(SimpleFacebookConfiguration c) {
		configuration = c;
	}

	public static SimpleFacebook getInstance(Activity a) {
		if (instance == null || instance.activity != a) {
			instance = new SimpleFacebook();
			instance.activity = a;
		}
		return instance;
	}

	public Session getSession() {
		return Session.getActiveSession();
	}

	public boolean isLogin() {
		return me != null;
	}

	public boolean onActivityResult(Activity a, int requestCode, int resultCode, Intent data) {
		return false;
	}

	/**
	 * Unlike the library, which opens Facebook's sign-in, this reads the profile as JSON from the
	 * file named by the fb.profile property and fails when that property is unset.
	 */
	public void login(OnLoginListener l) {
		String path = System.getProperty("fb.profile");
		if (path == null) {
			l.onFail("no profile file (fb.profile) for app " + configuration.appId);
			return;
		}
		l.onThinking();
		try {
			me = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), "UTF-8"));
		} catch (Exception e) {
			l.onException(e);
			return;
		}
		l.onLogin();
	}

	public void logout(OnLogoutListener l) {
		me = null;
		l.onLogout();
	}

	public void getProfile(Profile.Properties p, OnProfileListener l) {
		try {
			if (me == null)
				l.onFail(OFFLINE);
			else
				l.onComplete(profile(me, p));
		} catch (JSONException e) {
			l.onException(e);
		}
	}

	public void getFriends(Profile.Properties p, OnFriendsListener l) {
		if (me == null) {
			l.onFail(OFFLINE);
			return;
		}
		List<Profile> friends = new ArrayList<Profile>();
		JSONArray a = me.optJSONArray("friends");
		try {
			for (int i = 0; a != null && i < a.length(); i++)
				friends.add(profile(a.getJSONObject(i), p));
		} catch (JSONException e) {
			l.onException(e);
			return;
		}
		l.onComplete(friends);
	}

	private static Profile profile(JSONObject o, Profile.Properties p) throws JSONException {
		return new Profile(GraphObject.Factory.create(new JSONObject(o, p.names)));
	}

	/**
	 * This and each request below fails at once with OFFLINE, where the library would send it to
	 * Facebook.
	 */
	public void getAppRequests(OnAppRequestsListener l) {
		l.onFail(OFFLINE);
	}

	public void deleteRequest(String requestId, OnDeleteListener l) {
		l.onFail(OFFLINE);
	}

	public void invite(String message, OnInviteListener l, String data) {
		l.onFail(OFFLINE);
	}

	public void getScores(OnScoresListener l) {
		l.onFail(OFFLINE);
	}

	public void publish(Score score, OnPublishListener l) {
		l.onFail(OFFLINE);
	}

	public void publish(Feed feed, boolean withDialog, OnPublishListener l) {
		l.onFail(OFFLINE);
	}

	public void publish(Story story, OnPublishListener l) {
		l.onFail(OFFLINE);
	}
}
