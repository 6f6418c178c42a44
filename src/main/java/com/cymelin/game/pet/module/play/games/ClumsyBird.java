/*
 * Runs a side-scrolling flyer on Box2D. A circular body carrying the plane image is launched to
 * the right under gravity, and each tap sets its upward speed. Pairs of static obstacles, with a
 * sensor in the gap between them, are placed at fixed horizontal spacing. Each frame clears the
 * dirty flag and steps the physics; the contact callbacks set dirty when the plane enters a gap
 * sensor, or end play on a solid hit. The view then scores a passed gap, drops the oldest obstacle
 * set, adds a new one further right, and scrolls to keep the plane at x 240.
 */
package com.cymelin.game.pet.module.play.games;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.cymelin.game.TH;
import com.cymelin.game.pet.module.play.AbstractGame;
import com.cymelin.game.physics.Physics;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.utils.LogUtils;
import com.cymelin.game.utils.SceneUtil;

/**
 * 笨笨鸡
 */
public class ClumsyBird extends AbstractGame implements ContactListener {

	Vector2 impulse = new Vector2(0, 10);
	ClumsyBirdData data = new ClumsyBirdData();
	ClumsyBirdView view;

	public ClumsyBird(THScene scene) {
		super(scene);
		TextureRegion tree2 = new TextureRegion(TH.atlas.findRegion("game_wall"));
		tree2.flip(false, true);
		view = new ClumsyBirdView(data, tree2);
		view.physics.setDebug(true);
		// startX 600, spacing 400 and half-gap 100 put the first three obstacle pairs at x 600,
		// 1000 and 1400.
		view.init(600, 400, 100);
	}

	@Override
	public void checkSuccess() {
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if (data.valid) {
			Body b = view.physics.getBody(view.plane);
			// Sets the vertical speed rather than adding to it and keeps the horizontal speed;
			// taps are ignored after a crash.
			b.setLinearVelocity(b.getLinearVelocity().x, 12f);
			TH.sound.playSound("button_normal");
		}
		return super.touchDown(screenX, screenY, pointer, button);
	}

	protected void running(float delta) {
		super.running(delta);
		// dirty is cleared before the step, so only sensor contacts that begin in this step
		// trigger flyOver.
		data.dirty = false;
		view.physics.act(delta);
		view.act(delta);
	}

	public void draw() {
		super.draw();
	}

	/**
	 * 碰撞都可能存在虚拟传感器fixture和普通fixture的碰撞 . 所以真正的碰撞实在A、B都不是传感器时
	 */
	@Override
	public void beginContact(Contact contact) {
		if (contact.getFixtureA().isSensor() || contact.getFixtureB().isSensor()) {
			LogUtils.log(ClumsyBird.class, "-------------");
			data.dirty = true;
		} else {
			// On a solid hit the plane image changes at once; after 0.06 s it changes again and
			// the body stops, and after 1.6 s the game ends.
			data.valid = false;
			view.plane.setRegion(TH.atlas.findRegion("game_plane2"));
			addAction(Actions.delay(0.06f, Actions.run(new Runnable() {
				public void run() {
					view.plane.setRegion(TH.atlas.findRegion("game_plane3"));
					view.physics.getBody(view.plane).setLinearVelocity(0, 0);
				}
			})));
			addAction(Actions.delay(1.6f, Actions.run(new Runnable() {
				public void run() {
					endGame();
				}
			})));
		}
	}

	@Override
	public void endContact(Contact contact) {
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
	}

	@Override
	public void dispose() {
		view.physics.dispose();
		super.dispose();
	}

	class ClumsyBirdData extends GameData {

		public int levelSize;
		public int pos;
		public int types;
		public boolean valid = true;
		public boolean dirty;

		public ClumsyBirdData() {

		}

		public void init(int initSize) {
			pos = 0;
			for (int i = 0; i < initSize; i++) {
				createOne();
			}
		}

		public void createOne() {
			// random(types-1) gives a value from 0 to types-1; with the one region passed in, it
			// is always 0.
			values.add(MathUtils.random(types - 1));
			levelSize++;
		}

		public void flyOver() {
			// pos counts gaps passed and decides below when the oldest obstacles start being
			// removed.
			pos++;
			addScore((int) property("g_11"));
			createOne();
		}
	}

	class ClumsyBirdView extends GameView {

		public TextureRegion[] regions1, rigions2;
		public Physics physics;
		public THImage plane;
		public Array<Body> treesUp, treesDown, treesMid;
		public ClumsyBirdData data;
		public float startX;
		public float delH;

		public ClumsyBirdView(ClumsyBirdData data, TextureRegion... regions) {
			super(data, null);
			this.data = data;

			plane = new THImage(TH.atlas.findRegion("game_plane"));
			SceneUtil.setCenterPosition(plane, 240, 400);
			gameGroup.addActor(plane);

			regions1 = regions;

			rigions2 = new TextureRegion[regions.length];
			// Each copy is made before its source is flipped horizontally, so the lower regions
			// get only the vertical flip. Because the region was already flipped vertically, they
			// come out in atlas orientation, while regions1 is flipped in place.
			for (int i = 0; i < rigions2.length; i++) {
				rigions2[i] = new TextureRegion(regions[i]);
				rigions2[i].flip(false, true);
				regions1[i].flip(true, false);
			}

			data.types = regions.length;
			physics = new Physics(new Vector2(0, -30));
			physics.getWorld().setContactListener(ClumsyBird.this);
			// 小鸟
			physics.getBuilder().restitution(0.4f).friction(0.1f).buildCircle(plane, 0.6f).setLinearVelocity(2.8f, 0);

			// 墙壁
			physics.createWalls(0, 0, Integer.MAX_VALUE, 800);

			// 树
			treesUp = new Array<Body>();
			treesDown = new Array<Body>();
			treesMid = new Array<Body>();
		}

		public void init(float startX, float distance, float delH) {
			this.startX = startX;
			this.distance = distance;
			this.delH = delH;
			int initSize = 3;
			data.init(initSize);
			for (int i = 0; i < initSize; i++) {
				createOne(i);
			}
		}

		private void creatGrass(float centerX, float centerY) {
			int rand = MathUtils.random(1, 3);
			for (int i = 0; i < rand; i++) {
				THImage grass = new THImage(TH.atlas.findRegion("game7"));
				grass.setPosition(centerX + MathUtils.random(-250, 250), centerY);
				gameGroup.addActor(grass);
			}
		}

		public THImage createOne(int id) {
			// Gap centre is random in 250 to 550. With centre 400 and delH 100, the upper
			// obstacle's bottom edge is at 500, the lower one's top edge at 300, and the sensor
			// sits at 400.
			float center = MathUtils.random(250, 550);
			float posX = startX + distance * id;

			THImage b1 = createImage(regions1[data.values.get(id)], id); // 上方
			b1.setOrigin(b1.getWidth() / 2, b1.getHeight() / 2);
			SceneUtil.setOriginPosition(b1, posX, center + delH + b1.getHeight() / 2);
			treesUp.add(physics.getBuilder().type(BodyDef.BodyType.StaticBody).buildBox(b1, 0.6f, 1f));

			THImage b2 = createImage(rigions2[data.values.get(id)], id); // 下方
			b2.setOrigin(b2.getWidth() / 2, b2.getHeight() / 2);
			SceneUtil.setOriginPosition(b2, posX, center - delH - b2.getHeight() / 2);
			treesDown.add(physics.getBuilder().type(BodyDef.BodyType.StaticBody).buildBox(b2, 0.6f, 1f));
			treesMid.add(physics.getBuilder().type(BodyDef.BodyType.StaticBody).sensor(true).build(posX, center, 1, delH));
			return b1;
		}

		public void flyOver() {
			// The first pass keeps the starting sets; after that, each pass destroys the oldest,
			// so four sets of bodies remain.
			if (data.pos > 0) {
				physics.getWorld().destroyBody(treesUp.first());
				physics.getWorld().destroyBody(treesDown.first());
				physics.getWorld().destroyBody(treesMid.first());
				treesUp.removeIndex(0);
				treesDown.removeIndex(0);
				treesMid.removeIndex(0);
			}
			data.flyOver();
			// levelSize-1 is the index just added; after the first pass this is id 3, at 600 + 3 *
			// 400 = 1800.
			createOne(data.levelSize - 1);
			LogUtils.error(ClumsyBird.class, data.pos + "-----" + physics.getWorld().getBodyCount());
		}

		public void act(float delta) {
			if (!data.valid) {
				// Once crashed, the listener is detached, so later contacts no longer reach
				// beginContact and schedule endGame again.
				view.physics.getWorld().setContactListener(null);
			} else {
				if (data.dirty) {
					view.flyOver();
				}
				plane.toFront();
				physics.getBody(plane);
				// Keeps the plane's centre at screen x 240; a centre at 1000 gives a group x of
				// -760.
				gameGroup.setX(-(plane.getX() + plane.getOriginX() - 240));
			}
		}
	}
}
