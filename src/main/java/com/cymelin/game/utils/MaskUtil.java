/*
 * Draws a tinted overlay across a 480x800 screen with one rectangular hole, and lets touches
 * inside the hole reach the actors below while the overlay catches every other touch. The hole is
 * kept in x, y, w and h, apart from the actor's own position. The draw method pauses the caller's
 * batch to fill the area around the hole with the shared shape renderer. Only the Actor
 * constructor adds a click listener, and that listener's clicks go through the Tutorial advice, so
 * a running tutorial can block them or react to them.
 */
package com.cymelin.game.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cymelin.game.TH;
import com.cymelin.game.Tutorial;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class MaskUtil extends Actor {

	/**
	 * Hole bounds, in the coordinates that hit() receives; the actor's own getX/getY only offset
	 * the drawing.
	 */
	private float x, y, w, h;

	public MaskUtil(float x, float y, float w, float h) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}

	public MaskUtil(Rectangle rect) {
		this.x = rect.getX();
		this.y = rect.getY();
		this.w = rect.getWidth();
		this.h = rect.getHeight();
	}

	public MaskUtil(Actor actor) {
		this.x = actor.getX();
		this.y = actor.getY();
		this.w = actor.getWidth();
		this.h = actor.getHeight();

		this.addListener(new MaskClickListener(this));
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The shape renderer is not used inside an open batch, so the batch is ended here and
		// begun again at the end. Blending is enabled so the colour's alpha lets what lies under
		// the mask show through.
		batch.end();
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Utils.shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
		Utils.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		Color color = this.getColor();
		Utils.shapeRenderer.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// four rectangles around the hole, covering an 480x800 screen
		Utils.shapeRenderer.rect(this.getX() + 0, this.getY() + 0, this.x, 800.0F);
		// With a hole at (100,200) of size 50x60, the strips are: left 100x800, below 50x200,
		// above from y=260 at 50x540, and right from x=150 at 330x800.
		Utils.shapeRenderer.rect(this.getX() + this.x, this.getY() + 0, this.w, this.y);
		Utils.shapeRenderer.rect(this.getX() + this.x, this.getY() + this.y + this.h, this.w, 800.0F - this.y - this.h);
		Utils.shapeRenderer.rect(this.getX() + this.x + this.w, this.getY() + 0, 480.0F - this.x - this.w, 800.0F);
		Utils.shapeRenderer.end();
		batch.begin();
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		// A point inside the hole returns null, so the stage keeps searching the actors beneath;
		// every other point is claimed by the mask. The left and bottom edges of the hole count as
		// inside, but the right and top edges do not.
		if (isVisible() && (!touchable || this.getTouchable() == Touchable.enabled)) {
			return x >= this.x && x < this.x + this.w && y >= this.y && y < this.y + this.h ? null : this;
		}
		return null;
	}

	/**
	 * Attached only by the Actor constructor; clicked() passes through the Tutorial advice before
	 * the plain ClickListener handling runs.
	 */
	static class MaskClickListener extends ClickListener {
		private static JoinPoint.StaticPart ajc$tjp_0;
		final MaskUtil mask;

		MaskClickListener(MaskUtil maskUtil) {
			this.mask = maskUtil;
		}

		static {
			ajc$preClinit();
		}

		/**
		 * Builds, once from the static initializer, the join-point description whose source
		 * location the advice prints on each click.
		 */
		private static void ajc$preClinit() {
			Factory factory = new Factory("MaskUtil.java", MaskClickListener.class);
			ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clicked", "com.cymelin.game.utils.MaskUtil$MaskClickListener", "com.badlogic.gdx.scenes.scene2d.InputEvent:float:float", "event:x:y", "", "void"), 46);
		}

		@Override
		public void clicked(InputEvent event, float x, float y) {
			clicked_aroundBody1$advice(this, event, x, y, Tutorial.aspectOf(), event, x, y, null, ajc$tjp_0);
		}

		// Tutorial advice: while a tutorial runs, only clicks it enables are passed on
		private static final void clicked_aroundBody1$advice(MaskClickListener ajc$this, InputEvent event, float x, float y, Tutorial tutorial, InputEvent event2, float clickX, float clickY, AroundClosure aroundClosure, JoinPoint.StaticPart ajc$tjp) {
			Tutorial.ajc$inlineAccessMethod$com_cymelin_game_Tutorial$com_cymelin_game_Tutorial$println(new StringBuilder("location: ").append(ajc$tjp.getSourceLocation()).toString());
			// The tutorial gate applies only when both isTutorialBegin and isTutorial are true.
			// tutorialDo runs after the normal click handling, so the tutorial reacts to a click
			// that has already taken effect.
			if (!TH.tutorial.isTutorialBegin() || !TH.tutorial.isTutorial()) {
				ajc$this.clicked_aroundBody0(event2, clickX, clickY);
			} else if (TH.tutorial.isEnable(event2, clickX, clickY)) {
				Tutorial.ajc$inlineAccessMethod$com_cymelin_game_Tutorial$com_cymelin_game_Tutorial$println("c enabled");
				ajc$this.clicked_aroundBody0(event2, clickX, clickY);
				TH.tutorial.tutorialDo(event2, clickX, clickY);
			} else {
				Tutorial.ajc$inlineAccessMethod$com_cymelin_game_Tutorial$com_cymelin_game_Tutorial$println("t disabled");
			}
		}

		/**
		 * Plain click body: prints a marker and then defers to ClickListener's default clicked.
		 */
		private void clicked_aroundBody0(InputEvent event, float x, float y) {
			System.out.println("-------------- +++++++");
			super.clicked(event, x, y);
		}
	}
}
