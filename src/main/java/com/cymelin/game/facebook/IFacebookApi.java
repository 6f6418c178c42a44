/*
 * Declares the Facebook operations the game relies on: session control, score and profile
 * fetching, publishing of stories, photos and feeds, app requests, friend invites, and lookup of
 * known users. Most operations return void, so an implementation that fetches data must keep it
 * somewhere that getUser and getUserList can read later.
 */
package com.cymelin.game.facebook;

import com.sromku.simple.fb.entities.Feed;
import com.sromku.simple.fb.entities.Story;

import java.util.ArrayList;
import java.util.Map;

public interface IFacebookApi {

    public void login();

    public void logout();

    public void connect();
    public void refreshUsers();

    public boolean isConnected();

    public String getAccessToken();

    public void publishStoryWithPhoto(Map<String, Object> parms, byte[] pngData);

    public void publishStory(Story story);

    public void publishPhoto(String albumId,byte[] data,boolean reset);

    public void publishFeed(Feed feed,boolean reset);

    public void checkIncomingNotification();

    public void getScore();

    public void postScore(int score);

    public void getMeInformation();

    public void getFriendsInformation();

    public void getRequestData(String inRequestId);

    public void deleteRequest(String inRequestId);

    public void inviteFriends(String inDialogCaption, String inDialogContent);

    /**
     * In SimpleFacebookApi this returns null for an id that is not in its user map.
     */
    public FacebookUser getUser (String id);

    /**
     * SimpleFacebookApi ignores normal and returns every stored user.
     */
    public ArrayList<FacebookUser> getUserList (boolean normal);




}
