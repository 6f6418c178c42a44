// Stand-in for android-simple-facebook's friends listener.
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.entities.Profile;

import java.util.List;

public abstract class OnFriendsListener extends OnActionListener<List<Profile>> {
}
