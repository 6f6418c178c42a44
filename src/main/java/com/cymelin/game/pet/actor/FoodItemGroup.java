/*
 * Shows three dish actors in a row as a carousel over the owned foods, and lets the player feed
 * the pet by dragging a food onto it. left() and right() slide every dish by one slot with
 * animation. The dish that leaves one side jumps to the other side and, when there are more foods
 * than dishes, loads the next or previous food from foodList. Touching a food asks StateManager
 * for an eating or refusing pet state. Dropping the food on the pet's mouth areas calls eat(),
 * which records statistics, takes one unit from stock, changes pet attributes, and animates the
 * dish back or drops the used-up food.
 */
package com.cymelin.game.pet.actor;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.cymelin.game.TH;
import com.cymelin.game.data.Setting;
import com.cymelin.game.pet.data.generated.DataFood;
import com.cymelin.game.pet.data.preference.CustomerData;
import com.cymelin.game.pet.data.preference.PetAttributes;
import com.cymelin.game.pet.data.preference.PetStatistic;
import com.cymelin.game.pet.role.Pet;
import com.cymelin.game.pet.role.PetState;
import com.cymelin.game.pet.role.state.StateManager;
import com.cymelin.game.pet.screen.FoodScreen;
import com.cymelin.game.pet.stage.Main2Stage;
import com.cymelin.game.pet.stage.MainAbstract;
import com.cymelin.game.pet.stage.NotificationStage;
import com.cymelin.game.scene.action.THAction;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.scene.actor.ui.THLabel;
import com.cymelin.game.scene.listener.ClickActorListener;
import com.cymelin.game.scene.listener.MoveXYLimit;
import com.cymelin.game.scene.stage.THStage;
import com.cymelin.game.utils.LogUtils;
import com.cymelin.game.utils.SceneUtil;

import java.util.ArrayList;
import java.util.List;

public class FoodItemGroup extends Group {

    /**
     * Number of dishes on screen; the rotation arithmetic in move and eat assumes exactly this
     * many entries in foodItems.
     */
    private final static int N = 3;
    /**
     * Horizontal distance in pixels between neighbouring dish centres, and the step of every slide
     * animation.
     */
    private final static int INTERVAL = 160;
    private final static int DISH_Y = 160;

    /**
     * Dishes in left-to-right slot order; move and eat reorder this list as soon as an animation
     * starts, so index 0 names the slot a dish is heading to.
     */
    private List<FoodItem> foodItems = new ArrayList<FoodItem>();
    /**
     * Ids of the owned foods, read once when the group is built; eat removes an id from it when
     * its last unit is used.
     */
    private List<Integer> foodList = TH.pref.get(CustomerData.class)
            .getOwnFoods();
    private static final float duration = 0.4f;

    /**
     * Centres dish i at x = (0.5 + i) * INTERVAL, giving 80, 240 and 400. The first N foods fill
     * the dishes, and slots past the end of foodList start empty.
     */
    public FoodItemGroup() {
        for (int i = 0; i < N; i++) {
            FoodItem b = new FoodItem();
            SceneUtil.setCenterPosition(b, (0.5f + i) * INTERVAL, DISH_Y);
            if (i < foodList.size()) {
                b.setFood(foodList.get(i));
            } else {
                b.setFood(FoodItem.Nil);
            }

            addActor(b);
            foodItems.add(b);
        }
    }

    /**
     * With isLeft true, d is +1 and every dish slides right, so the rightmost dish wraps to the
     * left; with isLeft false, the leftmost dish wraps to the right.
     */
    private void move(final boolean isLeft) {
        final int d = isLeft ? 1 : -1;
        // first and last are captured before foodItems is reordered below, because the wrap
        // runnable runs half way through the animation, after the reorder.
        final FoodItem first = foodItems.get(0);
        final FoodItem last = foodItems.get(N - 1);
        for (int i = 0; i < N; i++) {
            final FoodItem item = foodItems.get(i);
            // The wrapping dish slides half a step out, jumps, then slides half a step in. Trace
            // for isLeft: 400 + 160 = 560, then 560 - 4 * 160 = -80, then -80 + 160 = 80, the
            // leftmost slot.
            if (i == (isLeft ? N - 1 : 0)) {

                final int direction = d;
                item.addAction(Actions.sequence(Actions.moveBy(d * INTERVAL, 0,
                        duration / 2, Interpolation.pow2In), Actions
                        .run(new Runnable() {

                            @Override
                            public void run() {
                                item.moveBy(direction * -(N + 1) * INTERVAL,
                                        0);
                                // With N or fewer foods the wrapped dish keeps its own food, so
                                // rotation only reorders the same foods.
                                if (foodList.size() > N) {
                                    // Picks the food before the old first dish (left) or after the
                                    // old last dish (right), wrapping around. Example with 5 foods
                                    // and the first dish at index 0: (5 + 0 - 1) % 5 = 4.
                                    int index = foodList
                                            .indexOf((isLeft ? first : last)
                                                    .getFoodId());
                                    item.setFood(foodList
                                            .get((foodList.size() + index + (isLeft ? -1
                                                    : 1)) % foodList.size()));
                                }
                            }
                        }), Actions.moveBy(d * INTERVAL, 0, duration / 2,
                        Interpolation.pow2Out)));
            } else {
                item.addAction(Actions.moveBy(d * INTERVAL, 0, duration));
            }

        }

        // Rotates foodItems to match the new slots right away, so a second call made during the
        // animation sees the updated order.
        if (isLeft) {
            for (int i = N - 1; i > 0; i--) {
                foodItems.set(i, foodItems.get(i - 1));
            }
            foodItems.set(0, last);
        } else {
            for (int i = 0; i < N - 1; i++) {
                foodItems.set(i, foodItems.get(i + 1));
            }
            foodItems.set(N - 1, first);
        }
    }

    public void left() {
        if (canMove())
            move(true);
    }

    public void right() {
        if (canMove())
            move(false);
    }

    /**
     * Blocks rotation while any dish's food is being pressed, so a food that is being dragged is
     * not carried away by a slide.
     */
    private boolean canMove() {
        boolean can = true;
        for (int i = 0; i < N; i++) {
            if (foodItems.get(i).listener.isPressed()) {
                can = false;
                break;
            }
        }
        return can;
    }

    /**
     * Inner class, so each dish reads the outer foodList and foodItems directly. Nil (-1) marks a
     * dish with no food, which shows the shop button instead.
     */
    public class FoodItem extends Group {
        public static final int Nil = -1;

        /**
         * Vertical offset of the food image inside the dish.
         */
        public static final int FOOD_Y = 20;
        private static final float BACK_DURATION = 0.4f;

        private int foodId;

        private THImage board;
        private THImage food;
        private THImage addFood;
        private FoodListener listener;
        private THImage lbBoard;
        private THLabel label;

        // during the tutorial this click is gated by the Tutorial aspect
        private ClickActorListener addFoodListener = new ClickActorListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                TH.game.gotoScreen(FoodScreen.class);
            }
        };

        /**
         * The group takes the dish image's size and centres its origin so the scale animations in
         * eat shrink the dish around its middle.
         */
        public FoodItem() {
            board = new THImage(TH.atlas.findRegion("dish"));
            setSize(board.getWidth(), board.getHeight());
            setOrigin(getWidth() / 2f, getHeight() / 2f);

            food = new THImage();
            SceneUtil.setSameCenter(food, board);
            food.setY(FOOD_Y);

            // The shop button plays a jelly animation after every 0.6 s delay, for as long as it
            // exists.
            addFood = new THImage(TH.atlas.findRegion("shop_buy"));
            addFood.addListener(addFoodListener);
            addFood.addAction(Actions.forever(Actions.delay(0.6f,
                    THAction.jelly(0.2f, 0.2f))));
            addFood.setScale(1.5f);
            SceneUtil.setSameCenter(addFood, board);
            // The count plate and label sit 35 pixels below the dish centre.
            lbBoard = new THImage(TH.atlas.findRegion("board1"));
            lbBoard.setScale(0.5f);
            SceneUtil.setSameCenter(lbBoard, board);
            lbBoard.moveBy(0, -35);

            // foodId still holds its default 0 here; setFood overwrites this text when a real food
            // is assigned.
            label = new THLabel(
                    String.valueOf(TH.pref.get(CustomerData.class).ownThings
                            .get(foodId)), TH.font.getStyle("cancun"));
            label.setFontScale(0.9f);
            label.setAlignment(1); // center
            SceneUtil.setSameCenter(label, board);
            label.moveBy(0, -35);

            addActor(board);
            addActor(food);
            addActor(addFood);
            addActor(lbBoard);
            addActor(label);
            listener = new FoodListener();
            // The drag listener is attached only to the food image, so the dish itself cannot be
            // dragged.
            food.addListener(listener);
        }

        /**
         * Reads the count back from the label text, which setFood and eat keep set to the stock
         * number.
         */
        public int getQuantity(){
            return Integer.parseInt(label.getText().toString());
        }
        
        /**
         * Does nothing when DataFood has no entry for foodId, for example the Nil id.
         */
        public void eat() {
            final DataFood food = DataFood.get(foodId);

            if (food != null) {
                TH.pref.get(PetStatistic.class).achieveJudge
                        .inceaseInt("feed");
                // The category is the id divided by 10000, e.g. 10010005 / 10000 = 1001, which
                // counts as fruit.
                if (foodId / 10000 == 1001)
                    TH.pref.get(PetStatistic.class).achieveJudge
                            .insertSet("fruit", foodId);
                if (foodId / 10000 == 1002)
                    TH.pref.get(PetStatistic.class).achieveJudge
                            .insertSet("drink", foodId);
                if (foodId / 10000 == 1003)
                    TH.pref.get(PetStatistic.class).achieveJudge
                            .insertSet("dessert", foodId);
                if (foodId / 10000 == 1004)
                    TH.pref.get(PetStatistic.class).achieveJudge
                            .insertSet("meat", foodId);
                if (foodId / 10000 == 1005)
                    TH.pref.get(PetStatistic.class).achieveJudge
                            .insertSet("vegetable", foodId);
                if (foodId / 10000 == 1006)
                    TH.pref.get(PetStatistic.class).achieveJudge
                            .insertSet("fastfood", foodId);
                if (foodId / 10000 == 1007)
                    TH.pref.get(PetStatistic.class).achieveJudge
                            .inceaseInt("drug");

                // Specific drug ids add their own counter on top of the general "drug" count.
                if (foodId == 10070001)
                    TH.pref.get(PetStatistic.class).achieveJudge
                            .inceaseInt("drug_hunger");
                if (foodId == 10070002)
                    TH.pref.get(PetStatistic.class).achieveJudge
                            .inceaseInt("drug_health");
                if (foodId == 10070003)
                    TH.pref.get(PetStatistic.class).achieveJudge
                            .inceaseInt("drug_energy");
                if (foodId == 10070004)
                    TH.pref.get(PetStatistic.class).achieveJudge
                            .inceaseInt("drug_all");

                // The notification stage opens only on the first meal after the tutorial, and only
                // from Main2Stage. Setting the flag before navigating keeps later meals from
                // opening it again.
                if(TH.pref.get(Setting.class).hasTutorial&&!TH.pref.get(Setting.class).hasNotification){
                    if(getStage()!=null&&getStage() instanceof Main2Stage){
                        TH.pref.get(Setting.class).hasNotification = true;
                        ((THStage)getStage()).gotoStage(NotificationStage.class);
                    }

                }

                LogUtils.debug(this, "before foodId: " + foodId);

                // The count is read before subtracting so the runnable below can tell whether this
                // was the last unit (quantity <= 1).
                final int quantity = TH.pref
                        .get(CustomerData.class).ownThings
                        .get(foodId);
                TH.pref
                        .get(CustomerData.class).ownThings.sub(foodId, 1);

                TH.pref.get(PetAttributes.class).changeState(food.addFun,
                        food.addEnergy, food.addHealth, food.addHunger);
                label.setText(String.valueOf(quantity - 1));
                LogUtils.debug(this, "---------- quantity:  " + quantity);
                this.food.setVisible(false);
                // end the pending move action at once
                ((MoveToAction) this.food.getActions().get(0))
                        .setDuration(0f);
                // The dish shrinks to nothing over 0.3 s (0.75 * 0.4) before it is reset and
                // moved.
                board.addAction(Actions.sequence(Actions.scaleTo(0, 0,
                        BACK_DURATION * 0.75f), Actions.run(new Runnable() {

                    @Override
                    public void run() {
                        FoodItem.this.food.setVisible(true);
                        board.setScale(1f);
                        // Food used up: dishes to the right of this one close the gap, and this
                        // dish re-enters at the last slot.
                        if (quantity <= 1) {
                            // Computed before foodItems is reordered. It is the food after the one
                            // on the current rightmost dish, wrapping around the list.
                            int newComeIndex = (foodList.indexOf(foodItems.get(
                                    N - 1).getFoodId()) + 1)
                                    % foodList.size();

                            int index = foodItems.indexOf(FoodItem.this);

                            // Each later dish slides one slot left and moves down one index, which
                            // leaves the last index free for this dish.
                            for (int i = index + 1; i < N; i++) {
                                FoodItem b = foodItems.get(i);
                                b.addAction(Actions.moveBy(-INTERVAL, 0,
                                        BACK_DURATION));

                                foodItems.set(i - 1, foodItems.get(i));
                            }
                            foodItems.set(N - 1, FoodItem.this);

                            int removeFoodId = foodId;
                            // The check runs before removal, so with 3 foods and N = 3 there is
                            // nothing to bring in and the dish turns into the shop button.
                            if (foodList.size() <= N) {
                                setFood(FoodItem.Nil);//空位
                            } else {
                                setFood(foodList.get(newComeIndex));
                            }

                            // Puts the dish one slot past the last one: (0.5 + index) * I + (N -
                            // index) * I = (N + 0.5) * I, i.e. 560. It then slides into the last
                            // slot at 400.
                            moveBy((N - index) * INTERVAL, 0);
                            addAction(Actions.moveBy(-INTERVAL, 0,
                                    BACK_DURATION));

                            // Wrapping the id in an Integer makes List.remove match by value
                            // instead of treating the id as an index.
                            foodList.remove(new Integer(removeFoodId));

                        } else {
                            // Food remains: the dish jumps N slots right and slides back into its
                            // own slot, so it appears to return from off screen.
                            moveBy(N * INTERVAL, 0);
                            addAction(Actions.moveBy(-N * INTERVAL, 0,
                                    BACK_DURATION, Interpolation.pow2));
                        }
                    }
                })));
            }

        }

        public int getFoodId() {
            return foodId;
        }

        /**
         * The parameter shadows the field, so this.food is the image. foodId keeps the given id
         * even when an empty stock makes the dish display as Nil.
         */
        public void setFood(int food) {
            foodId = food;

            int quantity = TH.pref
                    .get(CustomerData.class).ownThings
                    .get(foodId);

            if (quantity <= 0)
                food = Nil;

            if (food == Nil) {
                this.food.setTouchable(Touchable.disabled);
                this.food.setDrawable(null);
                addFood.setVisible(true);
                lbBoard.setVisible(false);
                label.setVisible(false);
            } else {
                this.food.setTouchable(Touchable.enabled);
                // The atlas region for a food is named by its decimal id.
                this.food.setRegionBottomNotChange(TH.atlas.findRegion(String
                        .valueOf(food)));
                addFood.setVisible(false);
                lbBoard.setVisible(true);
                label.setVisible(true);

                label.setText(String.valueOf(quantity));
            }
        }

        /**
         * Lets the food image be dragged. On release, the MoveXYLimit base returns it directly to
         * its start over BACK_DURATION with fade interpolation.
         */
        class FoodListener extends MoveXYLimit {
            boolean valid;
            boolean eating;

            public FoodListener() {
                super(true);
                setReturn(BackType.DIRECT, BACK_DURATION, Interpolation.fade);
            }

            /**
             * Converts the centre of the food image to the pet's local coordinates so it can be
             * tested against the pet's mouth rectangles.
             */
            private Vector2 getPos(InputEvent event) {
                MainAbstract stage = (MainAbstract) event.getStage();
                Pet pet = stage.getPet();
                Vector2 v2 = new Vector2();
                food.localToStageCoordinates(v2.set(food.getWidth() / 2, food
                        .getHeight() / 2));
                pet.stageToLocalCoordinates(v2);
                return v2;
            }

            /**
             * Ordinary food needs hunger below max, while drugs (category 1007) skip that check.
             * 10070001 needs hunger above 0, 10070002 needs health below max, 10070003 needs
             * energy below max, and 10070004 needs any of the four below max. Example: full hunger
             * with food 10010001 gives false.
             */
            private boolean wantEat(int foodId) {
                PetAttributes attrs = TH.pref.get(PetAttributes.class);
                return (foodId / 10000 == 1007 || attrs.hunger < attrs
                        .getAttrMax())
                        && (foodId != 10070001 || attrs.hunger>0)
                        && (foodId != 10070002 || attrs.health < attrs
                                .getAttrMax())
                        && (foodId != 10070003 || attrs.energy < attrs
                                .getAttrMax())
                        && (foodId != 10070004 || attrs.fun < attrs
                                .getAttrMax() || attrs.hunger < attrs
                                .getAttrMax() || attrs.health < attrs
                                .getAttrMax() || attrs.energy < attrs
                                .getAttrMax());
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                    int pointer, int button) {
                // Only the first pointer drives the eating logic; other pointers just pass to the
                // base listener.
                if (pointer != 0) {
                    return super.touchDown(event, x, y, pointer, button);
                }
                // valid is re-armed on every touch and cleared after a mid-drag bite, so later
                // drag events of that touch are ignored.
                valid = true;
                if (!wantEat(foodId)) {
                    eating = false;
                    StateManager.getInstance().requestState(PetState.nohunger);
                } else {
                    eating = true;
                    StateManager.getInstance().requestState(PetState.eat1);
                }

                final Actor food = event.getTarget();
                // Brings this dish to the front so the dragged food draws over the neighbouring
                // dishes.
                food.getParent().toFront();

                LogUtils.debug(this, "touch foodId: " + foodId);

                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y,
                    int pointer) {
                if (pointer != 0) {
                    super.touchDragged(event, x, y, pointer);
                    return;
                }
                if (!valid) {
                    return;
                }
                super.touchDragged(event, x, y, pointer);
                // A refused food can still be dragged, but it is never eaten.
                if (!eating) {
                    return;
                }

                Vector2 v2 = getPos(event);
                // Reaching the upper mouth area mid-drag eats at once, sends the food back and
                // requests eat3.
                if (Pet.MOUTH_EAT_UP.contains(v2) && valid) {
                    valid = false;
                    targetReturn(event.getTarget());
                    eat();
                    StateManager.getInstance().requestState(PetState.eat3);
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                    int pointer, int button) {
                if (pointer != 0) {
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }
                // What happens on release depends on eating, which is cleared here. A drop inside
                // MOUTH_EAT_DOWN eats and requests eat4; anywhere else the pet state is reset with
                // null.
                Vector2 v2 = getPos(event);
                if (eating) {
                    eating = false;
                    if (Pet.MOUTH_EAT_DOWN.contains(v2)) {
                        super.touchUp(event, x, y, pointer, button);
                        eat();
                        StateManager.getInstance().requestState(PetState.eat4);
                    } else {
                        super.touchUp(event, x, y, pointer, button);
                        StateManager.getInstance().requestState(null);
                    }
                } else {
                    super.touchUp(event, x, y, pointer, button);
                    StateManager.getInstance().requestState(null);
                }

            }
        }

    }

}
