/*
 * Root libGDX game. create sets up the batch, a 480 by 800 camera, the DaoMesh and shape renderer,
 * and routes all input to this object, which forwards keys and touches to currentScreen after
 * feeding drags and touch-ups to the mesh. Screens switch by class: gotoScreen skips a class
 * already shown, gotoScreenIndeed builds a new instance, pushes its class on screenStack and
 * records its name in Setting. Each frame, render draws the screen, then the mesh, then the
 * tutorial and achievement overlays on top with the shared batch.
 */
package com.cymelin.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.cymelin.game.assets.Assets;
import com.cymelin.game.data.Setting;
import com.cymelin.game.scene.actor.CCGroup;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.utils.DaoMesh;
import com.cymelin.game.utils.Utils;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

public class THGame extends Game implements InputProcessor {
	public static boolean isTest;
	public THScene currentScreen, lastScreen;
	public Batch batch;
	public OrthographicCamera camera;
	/**
	 * ThreadEnforcer.ANY lets events be posted from any thread.
	 */
	public Bus bus = new Bus(ThreadEnforcer.ANY);
	public Array<Class<?>> screenStack = new Array<Class<?>>();
	public Queue<Integer> popAchieveQueue = new LinkedList<Integer>();
	public DaoMesh daoMesh;
	public CCGroup achievePop;
	public Group tutorialGroup;
	private String gameName;
	private int logLevel;
	/**
	 * Pending int signals per screen class, created on demand by getSignalSet.
	 */
	private Map<Class<?>, Set<Integer>> signals = new HashMap<Class<?>, Set<Integer>>();
	private Vector3 touch = new Vector3();

	/**
	 * Publishes itself and the helper in TH before create runs, so code run from create can reach
	 * them.
	 */
	public THGame(String gameName, int logLevel, DoodleHelper helper) {
		this.gameName = gameName;
		this.logLevel = logLevel;
		TH.game = this;
		TH.helper = helper;
	}

	public String getGameName() {
		return gameName;
	}

	@Override
	public void create() {
		Gdx.app.setLogLevel(logLevel);
		new Assets();
		batch = new SpriteBatch();
		camera = new OrthographicCamera();
		// Y-up camera of 480 by 800 world units; overlays and mesh touches use these coordinates.
		camera.setToOrtho(false, 480, 800);
		daoMesh = new DaoMesh();
		Utils.shapeRenderer = new ShapeRenderer();
		// Catching BACK keeps the system from handling it, so keyDown gets it.
		Gdx.input.setCatchKey(Keys.BACK, true);
		Gdx.input.setInputProcessor(this);
	}

	// A screen of the class already shown is not built again; gotoScreenIndeed does that.
	public void gotoScreen(Class<?> clazz) {
		if (currentScreen == null || currentScreen.getClass() != clazz) {
			gotoScreenIndeed(clazz);
		}
	}

	public void gotoScreen(Class<?> clazz, int signal) {
		// The signal is added even when no switch follows because the class is already shown.
		getSignalSet(clazz).add(signal);
		gotoScreen(clazz);
	}

	public Set<Integer> getSignalSet(Class<?> clazz) {
		Set<Integer> set = signals.get(clazz);
		if (set == null) {
			signals.put(clazz, set = new HashSet<Integer>());
		}
		return set;
	}

	// The new screen builds its stages once loaded, reusing those of lastScreen.
	public void gotoScreenIndeed(Class<?> clazz) {
		THScene screen;
		try {
			// The class must be a THScene with a public no-argument constructor; any failure is
			// rethrown wrapped in GdxRuntimeException.
			screen = (THScene) clazz.getConstructor().newInstance();
		} catch (Exception e) {
			throw new GdxRuntimeException(e);
		}
		lastScreen = currentScreen;
		currentScreen = screen;
		// The stack grows by one on every switch, including a return to a class already on it.
		screenStack.add(clazz);
		TH.pref.get(Setting.class).currentScreen = clazz.getName();
		// setScreen hides the old screen before showing the new one.
		setScreen(screen);
	}

	@Override
	public void render() {
		// The screen renders first, so everything drawn after lies over it.
		super.render();
		float delta = Gdx.graphics.getDeltaTime();
		popAchieve();
		if (daoMesh.isVisible()) {
			daoMesh.render();
		}
		// tutorialGroup and achievePop act even when hidden, and both must be assigned before the
		// first render.
		tutorialGroup.act(delta);
		achievePop.act(delta);
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		if (tutorialGroup.isVisible()) {
			tutorialGroup.draw(batch, 1);
		}
		if (achievePop.isVisible()) {
			achievePop.draw(batch, 1);
		}
		batch.end();
		TH.sound.refresh();
	}

	public void showAchieve(int id) {}

	protected void popAchieve() {}

	@Override
	public void pause() {
		super.pause();
		TH.sound.pause();
		// Saved, then flushed so the data reaches storage before the app may be stopped.
		TH.pref.save();
		TH.pref.flush();
	}

	@Override
	public void resume() {
		super.resume();
		TH.sound.resume();
	}

	@Override
	public void dispose() {
		super.dispose();
		TH.pref.save();
		TH.pref.flush();
		TH.sound.dispose();
		batch.dispose();
	}

	@Override
	public boolean keyDown(int keycode) {
		// Input reaches the screen only once gotoScreen has set currentScreen.
		return currentScreen.keyDown(keycode);
	}

	@Override
	public boolean keyUp(int keycode) {
		return currentScreen.keyUp(keycode);
	}

	@Override
	public boolean keyTyped(char character) {
		return currentScreen.keyTyped(character);
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return currentScreen.touchDown(screenX, screenY, pointer, button);
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// The mesh hears every touch-up, visible or not, before the screen does.
		daoMesh.touchUp();
		return currentScreen.touchUp(screenX, screenY, pointer, button);
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		if (daoMesh.isVisible()) {
			// Converts window pixels to camera units with y flipped; on a 960 by 1600 window,
			// touch (960, 0) becomes (480, 800).
			camera.unproject(touch.set(screenX, screenY, 0));
			daoMesh.touchDragged(touch.x, touch.y);
		}
		return currentScreen.touchDragged(screenX, screenY, pointer);
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		// Returning false leaves the event unconsumed.
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
}
