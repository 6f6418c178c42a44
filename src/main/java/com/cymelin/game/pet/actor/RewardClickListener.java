/*
 * Collects the reward shown by a RewardFragment when its icon is tapped. It cancels the fragment's
 * pending actions, bounces the icon, plays the collect sound and fades the fragment out. During
 * the tutorial, this happens only for taps the tutorial allows, and each is followed by
 * tutorialDo.
 */
package com.cymelin.game.pet.actor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cymelin.game.TH;
import com.cymelin.game.pet.Tutorial;
import com.cymelin.game.scene.action.THAction;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RewardClickListener extends ClickListener {
	/**
	 * Built once in the static block; each tap prints its source location.
	 */
	private static final JoinPoint.StaticPart clickedPart;
	final RewardFragment fragment;

	static {
		Factory factory = new Factory("RewardFragment.java", RewardClickListener.class);
		clickedPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "clicked",
						"com.cymelin.game.pet.actor.RewardClickListener",
						"com.badlogic.gdx.scenes.scene2d.InputEvent:float:float",
						"event:x:y", "", "void"), 47);
	}

	RewardClickListener(RewardFragment item) {
		this.fragment = item;
	}

	/**
	 * 教程进行中只响应教程允许的点击
	 */
	@Override
	public void clicked(InputEvent event, float x, float y) {
		Tutorial.ajc$inlineAccessMethod$com_cymelin_game_pet_Tutorial$com_cymelin_game_pet_Tutorial$println("location: "
				+ clickedPart.getSourceLocation());
		// The tutorial filter applies only when the tutorial has begun and is active.
		if (TH.tutorial.isTutorialBegin() && TH.tutorial.isTutorial()) {
			if (TH.tutorial.isEnable(event, x, y)) {
				Tutorial.ajc$inlineAccessMethod$com_cymelin_game_pet_Tutorial$com_cymelin_game_pet_Tutorial$println("c enabled");
				super.clicked(event, x, y);
				// Clearing the fragment's own actions drops the eight second display timer set by
				// getItem, so the shorter fade below replaces it. The light's rotation belongs to
				// the light and keeps running.
				fragment.clearActions();
				fragment.icon.addAction(THAction.jelly(0.2f, 0.2f));
				TH.sound.playSound("collect");
				// The fragment is hidden 1.2 seconds after the tap: a 0.6 second delay plus a 0.6
				// second fade.
				fragment.addAction(Actions.sequence(Actions.delay(0.6f),
						Actions.fadeOut(0.6f), Actions.visible(false)));
				TH.tutorial.tutorialDo(event, x, y);
			} else {
				// A disallowed tap leaves the reward on screen with its timer intact.
				Tutorial.ajc$inlineAccessMethod$com_cymelin_game_pet_Tutorial$com_cymelin_game_pet_Tutorial$println("c disabled");
			}
		} else {
			super.clicked(event, x, y);
			fragment.clearActions();
			fragment.icon.addAction(THAction.jelly(0.2f, 0.2f));
			TH.sound.playSound("collect");
			fragment.addAction(Actions.sequence(Actions.delay(0.6f),
					Actions.fadeOut(0.6f), Actions.visible(false)));
		}
	}
}
