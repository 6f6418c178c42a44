/*
 * Wraps a Facebook Profile together with a game score, a display name, a picture file path and a
 * saved flag. Every mutator resets saved to false, and only setSaved can set it back to true.
 * Identity is the profile id, so equals and hashCode let users serve as keys in hash-based
 * collections.
 */
package com.cymelin.game.facebook;

import com.sromku.simple.fb.entities.Profile;

public class FacebookUser {
    private Profile profile;
    private int score;
    private boolean saved;
    private String name;
    private String pictureFile = "";
    public FacebookUser (Profile profile)
    {
        this.score=0;

        this.profile=profile;
        if (profile!=null) {
            this.name=profile.getName();
        }
        else { // profile为null时赋个默认值
            this.name="xxx";
        }
        this.saved = false;
    }



    /**
     * Two users are equal when their profile ids match, which is the same id that hashCode uses.
     */
    public boolean equals(Object o)
    {
        FacebookUser user = (FacebookUser)o;
        return this.profile.getId().equals(user.getProfile().getId());
    }

    /**
     * A missing profile or id hashes to 0, so such users all land in the same bucket.
     */
    public int hashCode()
    {
        if (this.profile == null || this.profile.getId() == null) {
            return 0;
        }
        return this.profile.getId().hashCode();
    }

    public boolean isSaved()
    {
        return this.saved;
    }


    public void setSaved(boolean _saved)
    {
        this.saved = _saved;
    }


    public String getName ()
    {
        return this.name;
    }

    public Profile getProfile ()
    {
        return this.profile;
    }

    /**
     * Replacing the profile keeps the name that the constructor took from the old one.
     */
    public void setProfile (Profile _profile)
    {
        this.profile=_profile;
        this.saved = false;
    }

    public int getScore()
    {
        return this.score;
    }
    public void setScore(int score)
    {
        this.score = score;
        this.saved = false;
    }
    public void resetScore()
    {
        this.score = 0;
        this.saved = false;
    }

    public String getPictureFile()
    {
        return pictureFile;
    }

    public void setPictureFile(String pictureFile)
    {
        this.pictureFile = pictureFile;
        this.saved = false;
    }

}
