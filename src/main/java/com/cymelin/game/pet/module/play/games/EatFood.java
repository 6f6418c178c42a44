/*
 * Runs a steering game: a bag spins clockwise by itself while the screen is untouched, and holding
 * pointer 0 stops the spin and moves it forward along its current heading to collect floating
 * food. EatFood tracks the touch flag and calls EatFoodView.act each frame. The view moves the
 * bag, tests each food for contact, relocates eaten food and awards score and time, while
 * EatFoodData holds sizes, speeds and the play area. An eaten food's position is stored before it
 * moves, so the score bubble appears where it was eaten.
 */
package com.cymelin.game.pet.module.play.games;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.cymelin.game.TH;
import com.cymelin.game.pet.module.play.AbstractGame;
import com.cymelin.game.scene.action.THAction;
import com.cymelin.game.scene.actor.ScoreBubbleActor;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.utils.SceneUtil;

public class EatFood extends AbstractGame {
	/**
	 * Five food items are on screen at once.
	 */
	EatFoodData data = new EatFoodData(5);
	/**
	 * No listener is passed; input arrives through the touchDown and touchUp overrides below.
	 */
	EatFoodView view = new EatFoodView(data, null, getFoodRegions(1003));

	public EatFood(THScene screen) {
		super(screen);
	}

	@Override
	public void checkSuccess() {
	}

	@Override
	public void addScore(int addScore) {
		super.addScore(addScore);
		ScoreBubbleActor.Builder builder = new ScoreBubbleActor.Builder();
		view.gameGroup.addActor(builder.region(TH.atlas.findRegion("shop_gold")).score(addScore)
				.pos(data.lastFood.x, data.lastFood.y).fontScale(0.8f).scale(1.5f).build());
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		if (pointer == 0) {
			data.isTouch = true;
		}
		return super.touchDown(x, y, pointer, button);
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		if (pointer == 0) {
			data.isTouch = false;
		}
		return super.touchUp(x, y, pointer, button);
	}

	@Override
	protected void running(float delta) {
		super.running(delta);
		view.act(delta);
	}

	class EatFoodView extends GameView {
		public EatFoodData data;
		public THImage bag;

		public EatFoodView(EatFoodData data, EventListener listener, Array<TextureAtlas.AtlasRegion> regions) {
			super(data, listener);
			this.data = data;
			bag = new THImage(TH.atlas.findRegion("game_bag"));
			SceneUtil.setCenterPosition(bag, 240, 400);
			// roleSize is half the bag width and serves both as the minimum placement spacing and,
			// halved plus 10, as the eating range; food size 60 gives a play area spanning x 30 to
			// 450 and y 130 to 650.
			data.setRoleFoodSize(bag.getWidth() / 2, 60);

			for (int i = 0; i < data.N; i++) {
				THImage foodImage = new FoodImage(regions.random());

				// 以中心为原点
				foodImage.setOrigin(foodImage.getWidth() / 2, foodImage.getHeight() / 2);
				// Reuses slot i if the actors list already holds an entry there, otherwise
				// appends.
				if (i < actors.size) {
					actors.set(i, foodImage);
				} else {
					actors.add(foodImage);
				}

				gameGroup.addActor(foodImage);

				foodImage.setScale(0.6f);

				// Placed after joining actors, so foods created later keep their distance from it.
				generateNewPosition(foodImage);

				float dur = MathUtils.random(0.3f, 0.5f);
				// After a random start delay of up to 1 second, bobs up 10, down 20 and up 10 at a
				// steady speed, returning to its placed height each cycle.
				foodImage.addAction(Actions.delay(MathUtils.random(1f),
						Actions.forever(
								Actions.sequence(Actions.moveBy(0, 10, dur),
										Actions.moveBy(0, -20, dur * 2), Actions.moveBy(0, 10, dur)))));

			}
			// Added last so the bag is drawn over the food.
			gameGroup.addActor(bag);
		}

		public void checkBounds() {
			// Turns the rotation into a heading where 0 means straight up: rotation 0 steps by (0,
			// 5), rotation -90 gives angle 90 and steps by (5, 0).
			float angle = Math.round(-bag.getRotation()) % 360;
			float delX = data.moveSpeed * MathUtils.sinDeg(angle);
			float delY = data.moveSpeed * MathUtils.cosDeg(angle);
			float x = SceneUtil.getOriginPosition(bag).x;
			float y = SceneUtil.getOriginPosition(bag).y;
			// A step that would leave the play area is dropped and the bag stays put.
			if (x + delX < data.area.getX() || x + delX > data.area.getX() + data.area.getWidth()
					|| y + delY < data.area.getY()
					|| y + delY > data.area.getY() + data.area.getHeight()) {
				SceneUtil.setOriginPosition(bag, x, y);
			} else {
				SceneUtil.setOriginPosition(bag, x + delX, y + delY);
			}
		}

		// 检查位置是否与bag及其他食物保持足够距离
		public boolean isValidPosition(Actor food, Vector2 pos) {
			if (Math.sqrt(Math.pow(SceneUtil.getOriginPosition(bag).x - pos.x, 2)
					+ Math.pow(SceneUtil.getOriginPosition(bag).y - pos.y, 2)) < data.roleSize) {
				return false;
			}
			for (int i = 0; i < actors.size; i++) {
				if (actors.get(i) != food) {
					if (Math
							.sqrt(
									Math.pow(SceneUtil.getOriginPosition(actors.get(i)).x - pos.x, 2)
											+ Math.pow(
													SceneUtil.getOriginPosition(actors.get(i)).y - pos.y,
													2)) < data.roleSize) {
						return false;
					}
				}
			}
			return true;
		}

		public void generateNewPosition(Actor food) {
			Vector2 pos = new Vector2();
			// Samples random points in the area until one is at least roleSize from the bag and
			// every other actor; with roleSize 60 that exceeds the eating range of 40, so
			// relocated food is not eaten at once.
			do {
				pos.set(
						MathUtils.random(data.area.getX(), data.area.getX() + data.area.getWidth()), MathUtils
								.random(data.area.getY(), data.area.getY() + data.area.getHeight()));
			} while (!isValidPosition(food, pos));
			SceneUtil.setOriginPosition(food, pos.x, pos.y);
		}

		public void checkEatFood(Actor food) {
			// 按bag与食物原点间的距离判断是否吃到
			if (Math.sqrt(
					Math.pow(
							SceneUtil.getOriginPosition(bag).x - SceneUtil.getOriginPosition(food).x, 2)
							+ Math.pow(
									SceneUtil.getOriginPosition(bag).y - SceneUtil.getOriginPosition(food).y,
									2)) <= data.roleSize / 2 + 10) {
				// Recorded before relocation so addScore can show the bubble at this spot.
				data.lastFood.set(SceneUtil.getOriginPosition(food).x, SceneUtil.getOriginPosition(food).y);
				generateNewPosition(food);

				TH.sound.playSound("collect");

				addScore((int) property("g_7"));
				additionTime += property("t_7");

				bag.addAction(THAction.jelly(0.25f, 0.2f));

				checkSuccess();
			}
		}

		public void act(float delta) {
			// While touched the bag moves and collects; otherwise it turns 8 degrees clockwise per
			// call, regardless of delta.
			if (data.isTouch) {
				checkBounds();
				for (int i = 0; i < actors.size; i++) {
					checkEatFood(actors.get(i));
				}
			} else {
				bag.rotateBy(-data.rotateSpeed);
			}
		}
	}

	class EatFoodData extends GameData {
		public Vector2 lastFood;
		public Rectangle area;
		public float roleSize;
		public float foodSize;
		public float rotateSpeed = 8;
		public float moveSpeed = 5;
		public int N;

		public boolean isTouch;

		public EatFoodData(int foodNum) {
			this.N = foodNum;
			lastFood = new Vector2();
		}

		public void setRoleFoodSize(float role, float food) {
			roleSize = role;
			foodSize = food;
			area = new Rectangle(foodSize / 2, 130, 480 - foodSize, 520);
		}

	}

	/**
	 * Food image that draws a cloud beneath itself and scales it along with the food.
	 */
	class FoodImage extends THImage {
		THImage cloud = new THImage(TH.atlas.findRegion("game13"));

		private FoodImage(TextureRegion region) {
			super(region);
		}

		@Override
		public void setScale(float scale) {
			super.setScale(scale);
			cloud.setScale(scale);
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			// Centers the cloud horizontally on the food and ends a cloud of its region height 3
			// pixels below the food's center; it is drawn first so the food covers it.
			cloud.setPosition(getX() + getWidth() / 2 - cloud.getRegion().getRegionWidth() / 2,
					getY() + getHeight() / 2 - cloud.getRegion().getRegionHeight() - 3);
			cloud.draw(batch, parentAlpha);
			super.draw(batch, parentAlpha);
		}

	}

}
