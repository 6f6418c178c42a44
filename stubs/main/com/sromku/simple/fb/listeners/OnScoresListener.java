// Stand-in for android-simple-facebook's scores listener.
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.entities.Score;

import java.util.List;

public abstract class OnScoresListener extends OnActionListener<List<Score>> {
}
