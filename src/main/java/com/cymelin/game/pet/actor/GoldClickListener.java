/*
 * Handles taps on the gold counter, mirroring the diamond listener but selecting the gold side of
 * the money screen. Outside the tutorial, every tap is handled. During the tutorial, only allowed
 * taps are handled and then passed to tutorialDo.
 */
package com.cymelin.game.pet.actor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.cymelin.game.TH;
import com.cymelin.game.pet.Tutorial;
import com.cymelin.game.pet.screen.MoneyScreen;
import com.cymelin.game.scene.listener.ClickActorListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class GoldClickListener extends ClickActorListener {
	/**
	 * Built once in the static block from the clicked method signature; only its source location
	 * is used, printed at the start of every tap.
	 */
	private static final JoinPoint.StaticPart clickedPart;
	final GoldDiamond goldDiamond;

	static {
		Factory factory = new Factory("GoldDiamond.java", GoldClickListener.class);
		clickedPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "clicked",
						"com.cymelin.game.pet.actor.GoldClickListener",
						"com.badlogic.gdx.scenes.scene2d.InputEvent:float:float",
						"event:x:y", "", "void"), 47);
	}

	GoldClickListener(GoldDiamond goldDiamond, Actor actor) {
		super(actor);
		this.goldDiamond = goldDiamond;
	}

	/**
	 * 教程进行中只响应教程允许的点击
	 */
	@Override
	public void clicked(InputEvent event, float x, float y) {
		Tutorial.ajc$inlineAccessMethod$com_cymelin_game_pet_Tutorial$com_cymelin_game_pet_Tutorial$println("location: "
				+ clickedPart.getSourceLocation());
		// When the tutorial has begun and is active, clicks are filtered by isEnable; in any other
		// state the tap goes straight to the handling in the else branch.
		if (TH.tutorial.isTutorialBegin() && TH.tutorial.isTutorial()) {
			if (TH.tutorial.isEnable(event, x, y)) {
				Tutorial.ajc$inlineAccessMethod$com_cymelin_game_pet_Tutorial$com_cymelin_game_pet_Tutorial$println("c enabled");
				super.clicked(event, x, y);
				// On an open money screen, the stage is switched with setType(true) instead of
				// reloading the screen; from any other screen, gotoScreen is called with argument
				// 1.
				if (TH.game.currentScreen instanceof MoneyScreen) {
					TH.game.currentScreen.getStage(MoneyScreen.MoneyStage.class).setType(
							true);
				} else {
					TH.game.gotoScreen(MoneyScreen.class, 1);
				}
				// Called after the screen switch so the tutorial can move to its next step.
				TH.tutorial.tutorialDo(event, x, y);
			} else {
				// Rejected taps change nothing.
				Tutorial.ajc$inlineAccessMethod$com_cymelin_game_pet_Tutorial$com_cymelin_game_pet_Tutorial$println("c disabled");
			}
		} else {
			super.clicked(event, x, y);
			if (TH.game.currentScreen instanceof MoneyScreen) {
				TH.game.currentScreen.getStage(MoneyScreen.MoneyStage.class).setType(
						true);
			} else {
				TH.game.gotoScreen(MoneyScreen.class, 1);
			}
		}
	}
}
