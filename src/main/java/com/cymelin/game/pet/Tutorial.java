/*
 * Wraps every clicked call on a ClickListener subtype, except for code within AbstractButton, so
 * that while a tutorial runs only the clicks the tutorial accepts reach their handlers. An
 * accepted click first runs its own handler and then reports the click to the tutorial through
 * tutorialDo. A rejected click is dropped. Outside a tutorial every click proceeds unchanged.
 */
package com.cymelin.game.pet;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.cymelin.game.TH;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Pointcut;

@org.aspectj.lang.annotation.Aspect
public class Tutorial {
	/**
	 * aspectOf always returns this single instance, and hasAspect always reports true.
	 */
	private static final Tutorial INSTANCE = new Tutorial();

	// called by the classes that were woven before this build
	public static Tutorial aspectOf() {
		return INSTANCE;
	}

	public static boolean hasAspect() {
		return true;
	}

	public static void ajc$inlineAccessMethod$com_cymelin_game_pet_Tutorial$com_cymelin_game_pet_Tutorial$println(String msg) {
		println(msg);
	}

	// logging is disabled
	static void println(String msg) {
	}

	@Pointcut(argNames = "event,x,y", value = "(execution(* com.badlogic.gdx.scenes.scene2d.utils.ClickListener+.clicked(com.badlogic.gdx.scenes.scene2d.InputEvent, float, float)) && args(event, x, y))")
	void ClickPointcut(InputEvent event, float x, float y) {
	}

	@Pointcut("!within(com.cymelin.game.scene.actor.ui.AbstractButton)")
	void ExcludeClick() {
	};

	@Around(argNames = "event,x,y,pjp", value = "(ClickPointcut(event, x, y) && ExcludeClick())")
	public void clickAround(InputEvent event, float x, float y,
			ProceedingJoinPoint pjp) throws Throwable {
		println("location: " + pjp.getSourceLocation());
		// Filtering applies only when both isTutorialBegin and isTutorial are true; otherwise the
		// click proceeds directly.
		if (TH.tutorial.isTutorialBegin() && TH.tutorial.isTutorial()) {
			if (TH.tutorial.isEnable(event, x, y)) {
				println("c enabled");
				proceedClick(event, x, y, pjp);
				TH.tutorial.tutorialDo(event, x, y);
			} else {
				println("c disabled");
			}
		} else
			proceedClick(event, x, y, pjp);
	}

	/**
	 * Proceeds with the captured arguments, unchanged.
	 */
	void proceedClick(InputEvent event, float x, float y, ProceedingJoinPoint pjp) throws Throwable {
		pjp.proceed(pjp.getArgs());
	}
}
