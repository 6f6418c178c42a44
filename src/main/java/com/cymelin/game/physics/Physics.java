package com.cymelin.game.physics;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

/**
 * Box2D world for actors: sizes and positions are stage pixels, the world runs in metres
 * (PPM pixels each); speeds and gravity are in metres. A body bound to an actor sits at its centre.
 */
public class Physics {
	public static final float PPM = 50;
	private World world;
	private Array<Body> bodies = new Array<Body>();

	public Physics(Vector2 gravity) {
		world = new World(gravity, true);
	}

	public World getWorld() {
		return world;
	}

	public Body getBody(Actor actor) {
		world.getBodies(bodies);
		for (Body body : bodies)
			if (body.getUserData() == actor)
				return body;
		return null;
	}

	/** Steps the world and moves each bound actor to its body. */
	public void act(float delta) {
		world.step(delta, 6, 2);
		world.getBodies(bodies);
		for (Body body : bodies) {
			if (body.getUserData() instanceof Actor) {
				Actor actor = (Actor) body.getUserData();
				Vector2 p = body.getPosition();
				actor.setPosition(p.x * PPM - actor.getWidth() / 2, p.y * PPM - actor.getHeight() / 2);
				actor.setRotation(body.getAngle() * MathUtils.radiansToDegrees);
			}
		}
	}

	/** Solid walls round the rectangle (x, y, w, h). */
	public void createWalls(float x, float y, float w, float h) {
		ChainShape shape = new ChainShape();
		shape.createLoop(new float[] {x / PPM, y / PPM, (x + w) / PPM, y / PPM, (x + w) / PPM, (y + h) / PPM, x / PPM, (y + h) / PPM});
		world.createBody(new BodyDef()).createFixture(shape, 0);
		shape.dispose();
	}

	public BodyBuilder getBuilder() {
		return new BodyBuilder();
	}

	// nothing draws debug outlines here
	public void setDebug(boolean debug) {
	}

	public void dispose() {
		world.dispose();
	}

	public class BodyBuilder {
		private BodyDef def = new BodyDef();
		private FixtureDef fixture = new FixtureDef();

		BodyBuilder() {
			def.type = BodyDef.BodyType.DynamicBody;
			fixture.density = 1;
		}

		public BodyBuilder type(BodyDef.BodyType type) {
			def.type = type;
			return this;
		}

		public BodyBuilder restitution(float restitution) {
			fixture.restitution = restitution;
			return this;
		}

		public BodyBuilder friction(float friction) {
			fixture.friction = friction;
			return this;
		}

		public BodyBuilder sensor(boolean sensor) {
			fixture.isSensor = sensor;
			return this;
		}

		/** A box of w by h times the actor's size, bound to the actor. */
		public Body buildBox(Actor actor, float w, float h) {
			PolygonShape shape = new PolygonShape();
			shape.setAsBox(actor.getWidth() * w / 2 / PPM, actor.getHeight() * h / 2 / PPM);
			return build(actor, shape);
		}

		/** A circle of r times half the actor's width, bound to the actor. */
		public Body buildCircle(Actor actor, float r) {
			CircleShape shape = new CircleShape();
			shape.setRadius(actor.getWidth() * r / 2 / PPM);
			return build(actor, shape);
		}

		/** A box centred at (x, y), halfW and halfH from its centre to its sides. */
		public Body build(float x, float y, float halfW, float halfH) {
			PolygonShape shape = new PolygonShape();
			shape.setAsBox(halfW / PPM, halfH / PPM);
			def.position.set(x / PPM, y / PPM);
			return build(null, shape);
		}

		private Body build(Actor actor, Shape shape) {
			if (actor != null)
				def.position.set((actor.getX() + actor.getWidth() / 2) / PPM, (actor.getY() + actor.getHeight() / 2) / PPM);
			Body body = world.createBody(def);
			fixture.shape = shape;
			body.createFixture(fixture);
			body.setUserData(actor);
			shape.dispose();
			return body;
		}
	}
}
