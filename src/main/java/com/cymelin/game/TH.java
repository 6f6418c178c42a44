/*
 * Static holders of the game's shared services, reachable from any class. THGame's constructor
 * sets game and helper; every other field stays null until assigned, and THGame reads pref and
 * sound in render, pause and dispose.
 */
package com.cymelin.game;

import com.badlogic.gdx.assets.AssetManager;
import com.cymelin.game.assets.Assets;
import com.cymelin.game.assets.Fonts;
import com.cymelin.game.assets.Particle;
import com.cymelin.game.assets.Preference;
import com.cymelin.game.assets.Prop;
import com.cymelin.game.assets.Shaders;
import com.cymelin.game.assets.Sounds;
import com.cymelin.game.assets.Textures;
import com.cymelin.game.assets.Xfls;
import com.cymelin.game.facebook.IFacebookApi;

public class TH {
	public static THGame game;
	public static ITutorial tutorial;
	public static Sounds sound;
	public static Fonts font;
	public static Textures atlas;
	public static DoodleHelper helper;
	public static Preference pref;
	public static AssetManager manager;
	public static Assets assets;
	public static Prop prop;
	public static Shaders shader;
	public static Particle particle;
	public static Xfls xfl;
	public static IFacebookApi facebook;
}
