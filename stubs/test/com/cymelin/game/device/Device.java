// Stand-in for the phone: runs AndroidLauncher under Robolectric with a 480x800 screen, frame clock, touches, back key, text prompts, toasts and alarms.
package com.cymelin.game.device;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.Signature;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.Array;
import com.cymelin.game.TH;
import com.cymelin.game.data.Setting;
import com.cymelin.game.pet.AndroidLauncher;
import com.cymelin.game.pet.data.generated.DataNotification;
import com.cymelin.game.pet.data.preference.CustomerData;
import com.cymelin.game.pet.data.preference.PetAttributes;
import com.cymelin.game.scene.stage.THStage;
import com.doodlemobile.gameserver.PetServerStub;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.PrintStream;
import java.io.Reader;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import javax.microedition.khronos.opengles.GL10;

public class Device {
	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
			(p, m, a) -> m.getName().equals("glGetString") ? (Integer) a[0] == GL10.GL_VERSION ? "OpenGL ES 2.0" : "" : null);
	private ActivityController<AndroidLauncher> controller;
	private AndroidGraphics graphics;
	private volatile boolean busy;
	private long last;
	/** This phone's id, with which the game registers on the server. */
	private final String deviceId = String.format("%015d", new Random().nextLong() & 0xffffffffffffL);
	private boolean ownServer;
	private int toasts;
	/** Where toasts are printed as they show; none when null. */
	private PrintStream out;

	/** Starts the app, up to its first frame, on the game server of -Dpet.server, else on one of its own on loopback. */
	public Device start() throws Exception {
		ShadowLog.stream = System.out;
		// an hour long: Robolectric's shadow schedules each loop of a looping player twice, so short sounds pile up events
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		if (System.getProperty("pet.server") == null) {
			System.setProperty("pet.server", PetServerStub.start(0));
			ownServer = true;
		}
		return launch();
	}

	private Device launch() {
		// the installed app's signing certificate
		Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.cymelin.game.pet").signatures = new Signature[] { new Signature(new byte[1]) };
		Shadows.shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
				.setDeviceId(deviceId);
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		graphics = (AndroidGraphics) controller.get().getGraphics();
		graphics.onSurfaceCreated(gl, null);
		graphics.onSurfaceChanged(gl, 480, 800);
		last = System.nanoTime();
		return this;
	}

	/** One frame: the main thread's clock follows real time and runs what is due, then the game's runnables, input and render. */
	public void frame() {
		long now = System.nanoTime();
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - last));
		last = now;
		graphics.onDrawFrame(gl);
		if (out != null && ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
	}

	public void waitSeconds(float seconds) throws InterruptedException {
		for (long end = System.nanoTime() + (long) (seconds * 1e9); System.nanoTime() < end; Thread.sleep(16)) {
			frame();
		}
	}

	/** Waits up to 20 s for the named actor to show, then half a second more for its screen to settle. */
	public void await(String name) throws InterruptedException {
		for (int i = 0; i < 40 && find(name) == null; i++) {
			waitSeconds(0.5f);
		}
		waitSeconds(0.5f);
	}

	private void touch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(t, t, action, x, 800 - y, 0);
		graphics.getView().dispatchTouchEvent(event);
		event.recycle();
		frame();
	}

	/** x, y in game coordinates: 480x800, origin bottom left. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void tap(Actor actor) {
		Vector2 centre = centre(actor);
		tap(centre.x, centre.y);
	}

	/** Taps {@link #centre(String)}; false if there is no such actor. */
	public boolean tap(String name) {
		Vector2 target = centre(name);
		if (target != null) {
			tap(target.x, target.y);
		}
		return target != null;
	}

	/** The actor's centre in game coordinates. */
	public static Vector2 centre(Actor actor) {
		return actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
	}

	/**
	 * The centre of the visible actor of that name, or of its first descendant that has a size; of several, the
	 * topmost that a tap reaches on the screen. Null if there is none.
	 */
	public Vector2 centre(String name) {
		Vector2 target = null;
		for (Actor actor : findAll(name)) {
			Actor sized = sized(actor);
			actor = sized == null ? actor : sized;
			Vector2 centre = centre(actor);
			// on the screen, where a tap reaches it (not clipped by a scroll pane or covered)
			Actor hit = actor.getStage() == null ? actor : actor.getStage().hit(centre.x, centre.y, true);
			boolean shown = hit != null && hit.isDescendantOf(actor) && centre.x >= 0 && centre.x < 480 && centre.y >= 0
					&& centre.y < 800;
			if (target == null || shown) {
				target = centre;
			}
			if (shown) {
				break;
			}
		}
		return target;
	}

	private static Actor sized(Actor actor) {
		if (actor.getWidth() > 0) {
			return actor;
		}
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				Actor sized = child.isVisible() ? sized(child) : null;
				if (sized != null) {
					return sized;
				}
			}
		}
		return null;
	}

	public void drag(float x1, float y1, float x2, float y2) {
		drag(x1, y1, x2, y2, 0);
	}

	/** A slow drag: the finger takes that many seconds of real-time frames to move before it lifts. */
	public void drag(float x1, float y1, float x2, float y2, float seconds) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 10; i++) {
			for (long end = System.nanoTime() + (long) (seconds * 1e8); System.nanoTime() < end; LockSupport.parkNanos(16000000)) {
				frame();
			}
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	public void back() {
		graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frame();
	}

	/** Types the text into the shown prompt and presses OK; false if no prompt is shown. */
	public boolean text(String text) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog == null || !dialog.isShowing()) {
			return false;
		}
		((EditText) Shadows.shadowOf(dialog).getView()).setText(text);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		frame();
		return true;
	}

	/** Runs a lifecycle step while another thread draws frames, as AndroidGraphics waits for the render thread. */
	private void lifecycle(Runnable step) throws InterruptedException {
		busy = true;
		Thread renderer = new Thread(() -> {
			while (busy) {
				graphics.onDrawFrame(gl);
				LockSupport.parkNanos(10000000);
			}
		});
		renderer.start();
		step.run();
		busy = false;
		renderer.join();
		// or the view's own GL thread took the step: its next event comes after that frame
		CountDownLatch done = new CountDownLatch(1);
		((GLSurfaceView) graphics.getView()).queueEvent(done::countDown);
		done.await(5, TimeUnit.SECONDS);
	}

	public void pause() throws InterruptedException {
		lifecycle(() -> controller.pause());
	}

	public void resume() throws InterruptedException {
		lifecycle(() -> controller.resume());
		// the app resumes on the frame after
		frame();
	}

	/** Leaves the app as the phone does (finish, pause, dispose) and stops the game server if it started it. */
	public void quit() throws InterruptedException {
		leave();
		if (ownServer) {
			PetServerStub.stop();
			System.clearProperty("pet.server");
		}
	}

	private void leave() throws InterruptedException {
		controller.get().finish();
		pause();
		controller.stop().destroy();
	}

	/** Leaves the app and starts it again on the same install and game server. */
	public void restart() throws InterruptedException {
		leave();
		launch();
	}

	/** One line per alarm that the app has set: its id, notification title and the time until it is due. */
	public void alarms(PrintStream out) {
		AlarmManager am = (AlarmManager) ((Context) TH.helper).getSystemService(Context.ALARM_SERVICE);
		for (ScheduledAlarm alarm : Shadows.shadowOf(am).getScheduledAlarms()) {
			int id = Shadows.shadowOf(alarm.operation).getSavedIntent().getIntExtra("id", 0);
			long s = (alarm.triggerAtTime - System.currentTimeMillis()) / 1000;
			out.printf("alarm %d \"%s\" due in %d:%02d:%02d%n", id, DataNotification.get(id).title, s / 3600, s / 60 % 60, s % 60);
		}
	}

	public String screenName() {
		return TH.game.currentScreen.getClass().getSimpleName();
	}

	/** The visible stages of the current screen, then the game's tutorial and achievement layers when shown. */
	private Array<Group> layers() {
		Array<Group> layers = new Array<Group>();
		for (THStage stage : TH.game.currentScreen.getStages()) {
			if (stage != null && stage.visible) {
				layers.add(stage.getRoot());
			}
		}
		for (Group group : new Group[] { TH.game.tutorialGroup, TH.game.achievePop }) {
			if (group.isVisible()) {
				layers.add(group);
			}
		}
		return layers;
	}

	private static String layerName(Group layer) {
		return (layer.getStage() != null && layer.getParent() == null ? layer.getStage() : layer).getClass().getSimpleName();
	}

	/** The topmost visible actor of that name, or null. */
	public Actor find(String name) {
		Array<Actor> found = findAll(name);
		return found.size == 0 ? null : found.first();
	}

	/** The visible actors of that name, topmost first. */
	private Array<Actor> findAll(String name) {
		Array<Actor> found = new Array<Actor>();
		Array<Group> layers = layers();
		for (int i = layers.size - 1; i >= 0; i--) {
			find(layers.get(i), name, found);
		}
		return found;
	}

	private static void find(Actor actor, String name, Array<Actor> found) {
		if (!actor.isVisible()) {
			return;
		}
		if (actor instanceof Group) {
			Array<Actor> children = ((Group) actor).getChildren();
			for (int i = children.size - 1; i >= 0; i--) {
				find(children.get(i), name, found);
			}
		}
		if (name.equals(actor.getName())) {
			found.add(actor);
		}
	}

	public void tree(PrintStream out) {
		for (Group layer : layers()) {
			out.println(layerName(layer));
			tree(out, layer, " ");
		}
	}

	private static void tree(PrintStream out, Group group, String indent) {
		for (Actor actor : group.getChildren()) {
			if (actor.isVisible()) {
				Vector2 at = actor.localToStageCoordinates(new Vector2());
				String text = actor instanceof Label ? " \"" + ((Label) actor).getText() + '"'
						: actor instanceof TextField ? " \"" + ((TextField) actor).getText() + '"' : "";
				out.printf("%s%s %s (%.0f,%.0f %.0fx%.0f)%s%n", indent, actor.getClass().getSimpleName(), actor.getName(),
						at.x, at.y, actor.getWidth(), actor.getHeight(), text);
				if (actor instanceof Group) {
					tree(out, (Group) actor, indent + " ");
				}
			}
		}
	}

	public void prefs(PrintStream out) {
		for (Class<?> type : new Class<?>[] { Setting.class, PetAttributes.class, CustomerData.class }) {
			out.println(type.getSimpleName() + " " + new Gson().toJson(TH.pref.get(type)));
		}
	}

	/** Reads commands (see DeviceMain) until quit or the end, printing each result. */
	public void run(Reader commands, PrintStream out) throws Exception {
		this.out = out;
		BufferedReader in = new BufferedReader(commands);
		for (String line; (line = in.readLine()) != null;) {
			String[] w = line.trim().split("\\s+");
			if (w[0].isEmpty()) {
				continue;
			}
			out.println("> " + line);
			switch (w[0]) {
			case "wait":
				waitSeconds(Float.parseFloat(w[1]));
				break;
			case "tap":
				if (w.length > 2) {
					tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				} else if (!tap(w[1])) {
					out.println("no visible actor " + w[1]);
				}
				break;
			case "drag":
				drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]),
						w.length > 5 ? Float.parseFloat(w[5]) : 0);
				break;
			case "back":
				back();
				break;
			case "text":
				if (!text(line.trim().substring(4).trim())) {
					out.println("no text prompt");
				}
				break;
			case "pause":
				pause();
				break;
			case "resume":
				resume();
				break;
			case "screen":
				out.print(screenName() + ":");
				for (Group layer : layers()) {
					out.print(" " + layerName(layer));
				}
				out.println();
				break;
			case "tree":
				tree(out);
				break;
			case "prefs":
				prefs(out);
				break;
			case "alarms":
				alarms(out);
				break;
			case "restart":
				restart();
				break;
			case "quit":
				quit();
				return;
			default:
				out.println("unknown command");
			}
		}
		quit();
	}
}
