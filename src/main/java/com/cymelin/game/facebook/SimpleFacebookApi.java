/*
 * Implements the Facebook interface with no network work, and isConnected always reports false. As
 * a result, connect always queues the "me" lookup followed by the friends lookup, but it runs only
 * the first one, while refreshUsers does nothing at all. getMeInformation fills the user map that
 * getUser and getUserList read. The action queue advances only when runNextAction is called, one
 * step per call.
 */
package com.cymelin.game.facebook;

import com.sromku.simple.fb.entities.Feed;
import com.sromku.simple.fb.entities.Story;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * 不做实际Facebook操作的Facebook接口实现。
 */
public class SimpleFacebookApi  implements IFacebookApi {
    /**
     * Users keyed by id string; getMeInformation writes to it, and getUser and getUserList read
     * from it.
     */
    protected Map<String, FacebookUser> users = new HashMap<String, FacebookUser>();

    /**
     * Pending steps run in FIFO order. Each step needs its own runNextAction call, because nothing
     * here drains the queue automatically.
     */
    protected Queue<Runnable> actionQueue = new LinkedList<Runnable>();

    public SimpleFacebookApi() {
    }

    public void login() {
    }

    public void logout() {
    }

    public void clearActions() {
        actionQueue.clear();
    }

    public void addAction(Runnable action) {
        actionQueue.add(action);
    }

    public void addActions(List<Runnable> actions) {
        actionQueue.addAll(actions);
    }

    /**
     * Runs at most one action per call; an empty queue makes the call a no-op.
     */
    public void runNextAction() {
        Runnable action = actionQueue.poll();
        if (action != null) {
            action.run();
        }
    }

    /**
     * Because isConnected is false here, this always takes the first branch. getMeInformation runs
     * immediately, and getFriendsInformation waits in the queue for the next runNextAction.
     */
    public void connect() {
        if (!isConnected()) {
            // Clearing first means a repeated connect restarts the sequence instead of appending a
            // second copy behind leftover steps.
            clearActions();
            List<Runnable> actions = Arrays.asList(
                    new Runnable() {
                        @Override
                        public void run() {
                            getMeInformation();
                        }
                    },
                    new Runnable() {
                        @Override
                        public void run() {
                            getFriendsInformation();
                        }
                    });
            addActions(actions);
            runNextAction();
        } else {
            getScore();
        }
    }

    public boolean isConnected() {
        return false;
    }

    /**
     * Follows the same sequence as connect, but only when connected, so in this class the call has
     * no effect.
     */
    public void refreshUsers() {
        if (isConnected()) {
            clearActions();
            List<Runnable> actions = Arrays.asList(
                    new Runnable() {
                        @Override
                        public void run() {
                            getMeInformation();
                        }
                    },
                    new Runnable() {
                        @Override
                        public void run() {
                            getFriendsInformation();
                        }
                    });
            addActions(actions);
            runNextAction();
        }
    }

    public String getAccessToken() {
        return null;
    }

    public void getScore() {
    }

    public void postScore(int score) {
    }

    /**
     * Stores one user with no profile (name "xxx", score 0) under the keys me0 through me9.
     * getUser("me3") and the other nine keys therefore return the same object, and a later call
     * replaces all ten with a fresh shared one.
     */
    public void getMeInformation() {
        int i = 0;
        FacebookUser me = new FacebookUser(null);
        me.setScore(0);
        for (i = 0;i < 10;++i) {
            String name = "me" + i;
            users.put(name, me);
        }
    }

    public void getFriendsInformation() {

    }

    public void getRequestData(String inRequestId) {
    }

    public void deleteRequest(String inRequestId) {
    }

    public void inviteFriends(String inDialogCaption, String inDialogContent) {
    }

    public void checkIncomingNotification() {
    }

    public void publishFeed(Feed feed, boolean reset) {

    }

    public void publishStoryWithPhoto(Map<String, Object> parms, byte[] pngData) {
    }

    public void publishPhoto(String albumId, byte[] data, boolean reset) {
    }

    public void publishStory(Story story) {
    }

    public FacebookUser getUser (String id) {
        return users.get(id);
    }

    /**
     * Copies the map values into a new list, so after getMeInformation the list holds ten
     * references to one user. The order follows HashMap iteration.
     */
    public ArrayList<FacebookUser> getUserList (boolean normal) {
        ArrayList<FacebookUser> results = new ArrayList<FacebookUser>();
        for (FacebookUser user : users.values()) {
            results.add(user);
        }
        return results;
    }
}
