package com.cymelin.game;

/**
 * Engine twin of pet.Tutorial, used by the engine classes that were woven before this build
 * (THQuitStage, MaskUtil.MaskClickListener). The click gating itself is pet.Tutorial's advice,
 * so this aspect is not listed in ctw.xml and adds none of its own.
 */
@org.aspectj.lang.annotation.Aspect
public class Tutorial {
	private static final Tutorial INSTANCE = new Tutorial();

	public static Tutorial aspectOf() {
		return INSTANCE;
	}

	public static boolean hasAspect() {
		return true;
	}

	public static void ajc$inlineAccessMethod$com_cymelin_game_Tutorial$com_cymelin_game_Tutorial$println(String msg) {
		println(msg);
	}

	// logging is disabled
	static void println(String msg) {
	}
}
