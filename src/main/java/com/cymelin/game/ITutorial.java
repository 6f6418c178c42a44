/*
 * Tutorial contract held in TH.tutorial: step queries, tag-to-id lookup, an input gate with its
 * handler, and advancing a step.
 */
package com.cymelin.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

public interface ITutorial {
	boolean isTutorialBegin();
	boolean isTutorial();
	boolean isEnable(InputEvent event, float x, float y);
	void tutorialDo(InputEvent event, float x, float y);
	boolean isTutorialStep(int n);
	int getCurrentStep();
	int getId(String tag);
	void nextStep();
}
