/*
 * Runs the pet food shop, which shows a menu of seven shop buildings. Picking one slides the menu
 * away to reveal a three-by-three shelf of foods, or a page of four potions for the last category,
 * where each tap spends gold or diamonds and drops a copy of the item onto a pile. A food id is a
 * four-digit category prefix times 10000 plus a slot from 1 to 9. A line of three slots is locked
 * unless the pet level reaches the line's unlock level or its id is in the saved unlock list.
 * Locked buildings and shelf lines pass their stored id to UnlockStage. The static category lets
 * the shop reopen on the same page after a visit to MoneyScreen.
 */
package com.cymelin.game.pet.screen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cymelin.game.TH;
import com.cymelin.game.annotation.ScreenAttr;
import com.cymelin.game.annotation.StageAttr;
import com.cymelin.game.data.Setting;
import com.cymelin.game.pet.actor.GoldDiamond;
import com.cymelin.game.pet.data.PetFlurry;
import com.cymelin.game.pet.data.generated.DataFood;
import com.cymelin.game.pet.data.generated.DataIds;
import com.cymelin.game.pet.data.preference.CustomerData;
import com.cymelin.game.pet.data.preference.PetAttributes;
import com.cymelin.game.pet.stage.UnlockStage;
import com.cymelin.game.scene.action.THAction;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.scene.actor.ui.THLabel;
import com.cymelin.game.scene.listener.ClickActorListener;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.scene.stage.THNormalWindow;
import com.cymelin.game.utils.LogUtils;
import com.cymelin.game.utils.SceneUtil;

/**
 * FoodShop is the stage shown first, and UnlockStage is the other stage this screen can switch to
 * for unlocking.
 */
@ScreenAttr(atlas = {"ui_com","shop","food"},show = FoodScreen.FoodShop.class,stage = {FoodScreen.FoodShop.class,UnlockStage.class})
public class FoodScreen extends THScene {
	// Static, so it outlives any one FoodShop; it is written by setFoodCategory and setPageIndex
	// and read back by the constructor when the previous screen was MoneyScreen.
	public static String category;

	// The names marked auto are exactly the ones handled by autoClick below: the seven buildings
	// and the two page arrows.
	@StageAttr(json = "foodShop",click = {
			"foodShop.close=screen://back",
			"foodShop.wheel=screen://WheelScreen",
			"foodShop.shop_vegetable=auto",
			"foodShop.shop_dessert=auto",
			"foodShop.shop_drink=auto",
			"foodShop.shop_drug=auto",
			"foodShop.shop_fastfood=auto",
			"foodShop.shop_fruit=auto",
			"foodShop.shop_meat=auto",
			"foodShop.left=auto",
			"foodShop.right=auto"
			})
	public static class FoodShop extends THNormalWindow{
		private static final int FOOD_LINE_1 = 1, FOOD_LINE_2 = 4, FOOD_LINE_3 = 7;
		// Extra lift added to each bought item's throw; it grows by 3 per purchase up to 50, so
		// later items land a little higher on the pile.
		float deltaH;
		UnlockListener unlockListener = new UnlockListener();
		// Per shelf row, the extra fall below the starting height that a bought item drops; it
		// also sets the animation duration.
		float[] down = new float[] {510, 320, 170};
		// With the right array, this gives the random horizontal drift range per shelf column, so
		// column 1 drifts between -80 and 120.
		float[] left = new float[] {-80, -180, -280};
		float[] right = new float[] {120, 20, -80};
		// Indexed by (row - 1) * 3 + (col - 1), which matches slot - 1 inside a category.
		THImage[] foodItems = new THImage[3*3];
		THImage[] newThings = new THImage[3*3];
		// Ordered by category prefix, so buildingNames[prefix - 1001] is the button for that
		// prefix; for example, 1007 maps to shop_drug.
		public String[] buildingNames = new String[] {"shop_fruit","shop_drink","shop_dessert","shop_meat","shop_vegetable","shop_fastfood","shop_drug"};
		GoldDiamond goldDiamond;
		Group chooseMenu; 
		Group buyFoods;// 转到上层的食物
		Group shelf,shelf1,shelf2,shelf3,potion;
		THImage foodStr;//食物名字
		int foodIndex;
		public FoodShop(THScene scene) {
			super(scene);
			((THImage) ccMain.getActor("left")).touchArea = 0.2f;
			((THImage) ccMain.getActor("right")).touchArea = 0.2f;
			goldDiamond = new GoldDiamond(ccGroups.get("foodShop").getGroup("goldGroup"), ccGroups.get("foodShop").getGroup("diamondGroup"));
			chooseMenu = (Group) ccGroups.get("foodShop").getGroupMap().get("choose");
			buyFoods = (Group) ccGroups.get("foodShop").getGroupMap().get("foods");
			shelf = (Group) ccGroups.get("foodShop").getGroupMap().get("shelf");
			shelf1 = (Group) ccGroups.get("foodShop").getGroupMap().get("shelf1");
			shelf2= (Group) ccGroups.get("foodShop").getGroupMap().get("shelf2");
			shelf3= (Group) ccGroups.get("foodShop").getGroupMap().get("shelf3");
			potion = (Group) ccGroups.get("foodShop").getGroupMap().get("potion");
			foodStr = (THImage) ccGroups.get("foodShop").getActor("shop_food1");
			
			shelf1.findActor("shop_lock_label").addListener(unlockListener);
			shelf2.findActor("shop_lock_label").addListener(unlockListener);
			shelf3.findActor("shop_lock_label").addListener(unlockListener);

			// A building counts as unlocked if any one of its three lines is unlocked; otherwise
			// its button shows the lock image.
			TextureRegion lockRegion = TH.atlas.findRegion("shop_lock");
			for(int i=1001; i<=1007; ++i) {
				if(!isBuildingUnlock(i)) {
					((THImage) ccMain.getActor(buildingNames[i - 1001])).id = i * 10000 + 1;
					ccMain.getActor(buildingNames[i - 1001]).addListener(unlockListener);
					((THImage) ccMain.getActor(buildingNames[i - 1001])).setRegion(lockRegion);
				}
			}

			BuyFoodListener listener = new BuyFoodListener();

			// Walks shelves 1 to 3 and foods 1 to 3, placing a disabled "new" badge 50 units below
			// each food's center so that the badge never takes the tap.
			for(int i=1; i<=3; ++i) {
				for(int j=1; j<=3; ++j) {
					Group group = ((Group) ccGroups.get("foodShop").getGroupMap().get("shelf" + i));
					THImage food = (THImage) group.findActor("food" + j);
					foodItems[(i - 1) * 3 + (j - 1)] = food;
					
					THImage newThing = new THImage(TH.atlas.findRegion("new"));
					newThing.setTouchable(Touchable.disabled);
					ccGroups.get("foodShop").getGroup("shelf" + i).addActor(newThing);
					SceneUtil.setSameCenter(newThing, food);
					newThing.moveBy(0, -50);
					newThings[(i - 1) * 3 + (j - 1)] = newThing;

					food.addListener(listener);
				}
			}
			// Potions have the fixed ids 10070001 to 10070004; the drug region name "1007000"+i
			// spells that same id, and potion 1 shows -100% while the others show +100%.
			for(int i=1;i<=4;i++){
				((THImage)((Group) potion.findActor("potion"+i)).findActor("drug")).setRegion(TH.atlas.findRegion("1007000"+i));
				((THImage)((Group) potion.findActor("potion"+i)).findActor("icon")).setRegion(TH.atlas.findRegion("potion", 10070000+i));
				((THLabel)((Group) potion.findActor("potion"+i)).findActor("addValue")).setText((i==1?"-":"+")+100+"%");
				((THLabel)((Group) potion.findActor("potion"+i)).findActor("needValue")).setText(DataFood.get(10070000+i).buyPrice+"");
				((Group) potion.findActor("potion"+i)).findActor("drug").addListener(listener);
			}

			// When coming back from MoneyScreen, the menu jumps aside at once, without the slide,
			// so the shop reopens directly on the remembered category.
			if(TH.game.lastScreen instanceof MoneyScreen && category != null) {
				chooseMenu.moveBy(-576, 0);
				setFoodCategory(category);
				foodIndex = foodIdIndex(category);
				foodStr.setRegion(TH.atlas.findRegion("shop_food"+foodIdPrefix(foodIndex) % 10));
			}
		}

		// Checks each line's unlock state by the level of that line's first item, or by that first
		// item's id in thingsUnlock.
		private boolean isBuildingUnlock(int prefix4) {
			return isLine1Unlock(prefix4) || isLine2Unlock(prefix4) || isLine3Unlock(prefix4);
		}
		private boolean isLine1Unlock(int prefix4) {
			final int id = prefix4 * 10000 + FOOD_LINE_1;
			final int currentLv = TH.pref.get(PetAttributes.class).level;
			return currentLv >= DataFood.get(id).unlockLv || TH.pref.get(CustomerData.class).thingsUnlock.contains(id);
		}
		private boolean isLine2Unlock(int prefix4) {
			final int id = prefix4 * 10000 + FOOD_LINE_2;
			final int currentLv = TH.pref.get(PetAttributes.class).level;
			return currentLv >= DataFood.get(id).unlockLv || TH.pref.get(CustomerData.class).thingsUnlock.contains(id);
		}
		private boolean isLine3Unlock(int prefix4) {
			final int id = prefix4 * 10000 + FOOD_LINE_3;
			final int currentLv = TH.pref.get(PetAttributes.class).level;
			return currentLv >= DataFood.get(id).unlockLv || TH.pref.get(CustomerData.class).thingsUnlock.contains(id);
		}

		// Hides the spin badge when there are no spins, and returns the count so that show can
		// decide whether to blink the wheel.
		public int setSpinNum() {
			int n = TH.pref.get(Setting.class).spin;
			ccMain.getGroup("spin").setVisible(n != 0);
			((THLabel) ccMain.getActor("num")).setText(n + "");
			return n;
		}

		// Makes an image with the same region inside `to` at the same visual spot as `image`. It
		// finds the nearest group, starting from `to` itself, that contains `image`, and subtracts
		// the two origins within that group. It returns null when they share no such group. Scale
		// and rotation are not taken into account.
		private THImage createNew(Group to, THImage image) {
			THImage newImage = new THImage(image.getRegion());
			to.addActor(newImage);
			Group parent = to;
			while(parent != null && !parent.isAscendantOf(image)) {
				parent = parent.getParent();
			}
			if(parent != null) {
				Vector2 cor = image.localToAscendantCoordinates(parent, new Vector2());
				Vector2 cor2 = to.localToAscendantCoordinates(parent, new Vector2());
				newImage.setPosition(cor.x - cor2.x,  cor.y - cor2.y);
			} else {
				newImage = null;
			}
			return newImage;
		}

		@Override
		public void show() {
			chooseMenu.setVisible(true);
			if(setSpinNum() > 0) {
				ccMain.getGroup("wheel").addAction(THAction.blinkSize(0.1f, 0.3f));
			}
			super.show();
		}

		@Override
		protected void autoClick(InputEvent event, String name, float x, float y) {
			// The left arrow goes back one category and the right arrow goes forward one, wrapping
			// around.
			if(name.equals("left")) {
				setPageIndex(true);
			} else if(name.equals("right")) {
				setPageIndex(false);
			} else if(name.equals("shop_vegetable") || name.equals("shop_dessert") || name.equals("shop_drink") || 
					name.equals("shop_drug") || name.equals("shop_fastfood") || name.equals("shop_fruit") || 
					name.equals("shop_meat")) {
				chooseMenu.addAction(Actions.moveBy(-576, 0, 0.2f));
				// Strips the prefix, so "shop_meat" becomes the category "meat". The shortened
				// name is also what super.autoClick receives.
				name = name.substring("shop_".length());
				setFoodCategory(name);
				foodIndex = foodIdIndex(name);
				LogUtils.debug(this, "foodStr\t" + foodStr);
				LogUtils.debug(this, "foodIdPrefix\t" + foodIdPrefix(foodIndex) % 10);
				// The title region is chosen by the last digit of the prefix; for example, prefix
				// 1003 uses "shop_food3".
				foodStr.setRegion(TH.atlas.findRegion("shop_food"+foodIdPrefix(foodIndex) % 10));
			}
			super.autoClick(event, name, x, y);
		}

		// Left gives direction 1, so the index goes down: from 1001 it goes to 1000 and wraps to
		// 1007. Right from 1007 goes to 1008 and wraps to 1001. The code assumes that DataIds
		// indices run from 1001 to 1007.
		private void setPageIndex(boolean isLeft) {
			final int direction = isLeft ? 1 : -1;
			int lastFoodIndex = foodIndex;
			foodIndex -= direction;
			foodIndex = foodIndex < 1001 ? 1007 : foodIndex;
			foodIndex = foodIndex > 1007 ? 1001 : foodIndex;

			final int foodIdPrefix = foodIdPrefix(foodIndex);
			foodStr.setRegion(TH.atlas.findRegion("shop_food"+foodIdPrefix % 10));
			FoodScreen.category = DataIds.get(foodIdPrefix).name;

			// The shelf slides 480 out, jumps 960 to the opposite side while hidden, refills, and
			// slides 480 back in, ending where it started. The refill runs mid-slide so that the
			// new items never appear in view.
			shelf.addAction(Actions.sequence(
					Actions.moveBy(direction * 480, 0, 0.2f, Interpolation.pow2In),
					Actions.run(new Runnable() {
						public void run() {
							shelf.moveBy(direction * -960, 0);
							if(foodIdPrefix != 1007) {
								setFoods(foodIndex);								
							}
							shelf.setVisible(foodIdPrefix != 1007);
							potion.setVisible(foodIdPrefix == 1007);
						}
					}),
					Actions.moveBy(direction * 480, 0, 0.3f, Interpolation.pow2Out)));

			// The potion page moves only when it is entering or leaving view, so it stays in step
			// with the shelf without sliding between two food pages.
			if(foodIdPrefix == 1007 || lastFoodIndex == 1007) {
				potion.addAction(Actions.sequence(
						Actions.moveBy(direction * 480, 0, 0.2f, Interpolation.pow2In),
						Actions.run(new Runnable() {
							public void run() {
								potion.moveBy(direction * -960, 0);
							}
						}),
						Actions.moveBy(direction * 480, 0, 0.3f, Interpolation.pow2Out)));
			}
		}

		// Linear scan from a DataIds index to its category prefix; an unknown index logs an error
		// and returns -1.
		private int foodIdPrefix(int foodIdIndex) {
			for(DataIds dataIds : DataIds.getAll().values()) {
				if(dataIds.index == foodIdIndex) {
					return dataIds.id;
				}
			}
			LogUtils.error(this, "The foodIdIndex is error! The foodIdIndex is " + foodIdIndex);
			return -1;
		}

		// Returns -1 when no DataIds entry has this name.
		private int foodIdIndex(String category) {
			for(DataIds dataIds : DataIds.getAll().values()) {
				if(dataIds.name.equals(category)) {
					return dataIds.index;

				}
			}
			return -1;
		}

		private int foodIdIndex(int foodIdPrefix) {
			return DataIds.get(foodIdPrefix).index;
		}

		final void setFoods(int index) {
			int id = foodIdPrefix(index);
			setFoods(id, true);
		}

		// Only food categories 1001 to 1006 fill shelves; potions and -1 leave them unchanged. The
		// id walks through all nine slots in order: the lock label of each line keeps the id of
		// the first item on that line, and every food image loads the region named by its own id.
		public void setFoods(int id, boolean useId) {
			if(id < 1001 || id > 1006) return;
			id = id * 10000 + FOOD_LINE_1;
			final DataFood df = DataFood.get(id);
			final boolean isLock1 = !(isLine1Unlock(id / 10000));
			shelf1.findActor("shop_lock_mask").setVisible(isLock1);
			shelf1.findActor("shop_lock_label").setVisible(isLock1);
			((THImage) shelf1.findActor("shop_lock_label")).id = id;
			shelf1.findActor("lock_level").setVisible(isLock1);
			((THLabel) shelf1.findActor("lock_level")).setText("Lv. " + df.unlockLv);
			((THLabel) shelf1.findActor("needValue")).setText(isLock1 ? "???": df.buyPrice + "");
			((THLabel) shelf1.findActor("addValue")).setText(isLock1 ? "???": "+" + df.addHunger + "%");
			for(int i = 1; i <= 3; ++i) {
				((THImage) shelf1.findActor("food" + i)).setRegionBottomNotChange(TH.atlas.findRegion(id++ + ""));
			}

			final DataFood df2 = DataFood.get(id);
			final boolean isLock2 = !(isLine2Unlock(id / 10000));
			shelf2.findActor("shop_lock_mask").setVisible(isLock2);
			shelf2.findActor("shop_lock_label").setVisible(isLock2);
			((THImage) shelf2.findActor("shop_lock_label")).id = id;
			shelf2.findActor("lock_level").setVisible(isLock2);
			((THLabel) shelf2.findActor("lock_level")).setText("Lv. " + df2.unlockLv);
			((THLabel) shelf2.findActor("needValue")).setText(isLock2 ? "???": df2.buyPrice + "");
			((THLabel) shelf2.findActor("addValue")).setText(isLock2 ? "???": "+" + df2.addHunger + "%");
			for(int i = 1; i <= 3; ++i) {
				((THImage) shelf2.findActor("food" + i)).setRegionBottomNotChange(TH.atlas.findRegion(id++ + ""));
			}

			final DataFood df3 = DataFood.get(id);
			final boolean isLock3 = !(isLine3Unlock(id / 10000));
			shelf3.findActor("shop_lock_mask").setVisible(isLock3);
			shelf3.findActor("shop_lock_label").setVisible(isLock3);
			((THImage) shelf3.findActor("shop_lock_label")).id = id;
			shelf3.findActor("lock_level").setVisible(isLock3);
			((THLabel) shelf3.findActor("lock_level")).setText("Lv. " + df3.unlockLv);
			((THLabel) shelf3.findActor("needValue")).setText(isLock3 ? "???": df3.buyPrice + "");
			((THLabel) shelf3.findActor("addValue")).setText(isLock3 ? "???": "+" + df3.addHunger + "%");
			for(int i = 1; i <= 3; ++i) {
				((THImage) shelf3.findActor("food" + i)).setRegionBottomNotChange(TH.atlas.findRegion(id++ + ""));
			}

			// After the third line, id is prefix*10000+10, so dividing and multiplying by 10000
			// gets back to the base before the badges for slots 1 to 9 are checked.
			id = id/10000*10000 ;
			for(int i=1; i<=9; ++i) {
				newThings[i - 1].setVisible(TH.pref.get(CustomerData.class).newUnlocks.contains(id + i));
			}
		}

		// Category 1007 shows the potion page instead of the shelves, and the shelves are only
		// refilled for food categories.
		private void setFoodCategory(String category) {
			FoodScreen.category = category;
			int index = foodIdIndex(category);
			if(foodIdPrefix(index) != 1007) {
				shelf.setVisible(true);
				potion.setVisible(false);
				setFoods(index);
			} else {
				shelf.setVisible(false);
				potion.setVisible(true);
			}
		}

		private class BuyFoodListener extends ClickListener {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				Actor actor = event.getTarget();
				if(actor != null && actor instanceof THImage) {
					int buyType, needPrice;
					int id, indexRow, indexCol;
					final int foodIdPrefix = foodIdPrefix(foodIndex);
					if(foodIdPrefix==1007){
						// potion groups end with their number; odd ones sit in the first column
						indexCol =(int)(actor.getParent().getName().charAt(actor.getParent().getName().length() - 1))-48;
						id =foodIdPrefix * 10000 + indexCol;
						// Potions fill two rows of two: potion 3 gets row (3+1)/2 = 2 and, being
						// odd, column 1, which picks the drop path from down[1] and
						// left[0]/right[0].
						indexRow =(indexCol+1)/2;
						if(indexCol % 2 ==1) {
							indexCol = 1;
						} else {
							indexCol = 3;
						}
					}else{
						final String name = actor.getName();
						final String pname = actor.getParent().getName();
						// The shelf and food names end in a digit; for example, shelf2 with food3
						// gives slot (2-1)*3+3 = 6.
						indexRow = Integer.parseInt(pname.substring(pname.length() - 1));
						indexCol = Integer.parseInt(name.substring(name.length() - 1));
						id = foodIdPrefix * 10000 + (indexRow - 1) * 3 + indexCol;
					}
					buyType = DataFood.get(id).buyType;
					needPrice = DataFood.get(id).buyPrice; 
					// buyType 1 is paid in gold and 2 in diamonds. Nothing is bought unless the
					// matching spend call returns true.
					if((buyType==1 && TH.pref.get(Setting.class).spendGold(needPrice)) || (buyType==2 && TH.pref.get(Setting.class).spendDiamond(needPrice))) {
						PetFlurry.Food_Buy(id);
						if(id/10000==1007) {
							PetFlurry.First_Gold_Use("poision", needPrice);
						}else{
							PetFlurry.First_Gold_Use("food", needPrice);
						}
						// The copy is moved to the pile group and sent behind the items bought
						// earlier, while the shelf item stays in place.
						actor = createNew(buyFoods, (THImage) actor);
						actor.toBack();
						
						TH.pref.get(CustomerData.class).ownThings.add(id, 1);
						TH.pref.get(CustomerData.class).newUnlocks.remove(id);
						newThings[(id % 10000) - 1].setVisible(false);

						final float rand = MathUtils.random(left[indexCol - 1], right[indexCol - 1]);
						// For row 1 the duration is (500+510)*0.12/100 = 1.212 seconds. The linear
						// lift of 500+deltaH and the accelerating drop of 1010 run together,
						// forming an arc that ends at deltaH-510 below the start.
						final float dur = (500 + down[indexRow - 1]) * 0.12f / 100;
						actor.addAction(Actions.parallel(
								Actions.moveBy(rand, 500 + deltaH, dur),
								Actions.sequence(
										Actions.moveBy(0, -(500 + down[indexRow - 1]), dur, Interpolation.pow2In))
								));

						deltaH += 3;
						deltaH = deltaH > 50 ? 50 : deltaH;
					}
				}
				return super.touchDown(event, x, y, pointer, button);
			}

		}
		// Used both by locked building buttons and by shelf lock labels; each of them carries the
		// food id to unlock in its THImage id.
		private class UnlockListener extends ClickActorListener {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				THImage image = (THImage) event.getTarget();
				getFoodShop().scene.getStage(UnlockStage.class).setUnlocId(image.id);
				PetFlurry.Food_Unlock(image.id);
				getFoodShop().gotoStage(UnlockStage.class);
			}
			private FoodShop getFoodShop() {
				return FoodShop.this;
			}
		}
	}

}
