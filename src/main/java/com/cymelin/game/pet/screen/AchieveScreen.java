/*
 * Shows the achievement window: a first page of eight category tags, each with a red marker for
 * unclaimed rewards, and a second page listing the achievements of the chosen tag. Each time the
 * screen is shown, checkAllAchieves raises achievements whose condition now holds from state 0 to
 * state 1, and the done button later moves them to state 2. The stage builds the scroll list and
 * gives one AchieveListener to all the tags. That listener fills the list from a pool of
 * AchieveItem rows, and AchieveItem.update reads the stored level and state to draw each row.
 */
package com.cymelin.game.pet.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.Pool;
import com.cymelin.game.TH;
import com.cymelin.game.annotation.ScreenAttr;
import com.cymelin.game.annotation.StageAttr;
import com.cymelin.game.data.AutoJudgeMap;
import com.cymelin.game.pet.actor.ScrollMenu;
import com.cymelin.game.pet.actor.minigame.PageManager;
import com.cymelin.game.pet.data.generated.DataAchievement;
import com.cymelin.game.pet.data.preference.CustomerData;
import com.cymelin.game.pet.data.preference.PetStatistic;
import com.cymelin.game.scene.actor.CCGroup;
import com.cymelin.game.scene.actor.ProgressBar;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.scene.actor.ui.THLabel;
import com.cymelin.game.scene.listener.ClickActorListener;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.scene.stage.THNormalWindow;
import com.cymelin.game.uitool.cocos2d.CocoStudioUIEditor;
import com.cymelin.game.utils.SceneUtil;

import java.util.HashMap;
import java.util.Map;

@ScreenAttr(atlas = {"ui_com", "achieve_ui"}, show = AchieveScreen.AchieveStage.class, stage = AchieveScreen.AchieveStage.class)
public class AchieveScreen extends THScene {

    // mark newly reached achievements as completed but not yet rewarded
    private void checkAllAchieves() {
        AutoJudgeMap judge = TH.pref.get(PetStatistic.class).achieveJudge;
        for (DataAchievement achievement : DataAchievement.getAll().values()) {
            if (AutoJudgeMap.judge(judge.getValue(achievement.variable), achievement.require, achievement.op)) {
                // State 0 shows progress, 1 shows the claim button and 2 hides both (see update);
                // only a 0 is raised here, so a rewarded entry is never reset.
                if (TH.pref.get(CustomerData.class).achieveState.get(achievement.id) == 0)
                    TH.pref.get(CustomerData.class).achieveState.put(achievement.id, 1);
            }
        }
    }

    @Override
    public void show() {
        super.show();
        // Runs on every show, so progress made elsewhere becomes claimable when the window opens.
        checkAllAchieves();
    }

    @StageAttr(click = {"achieve.back=auto", "achieve.close=screen://back"}, json = "achieve")
    public static class AchieveStage extends THNormalWindow {

        // One list row built from the achieve_item layout; id is the achievement number without
        // its tier (e.g. 1003) and itemId is the tiered entry shown (e.g. 100302).
        class AchieveItem extends Group {

            DataAchievement dataAchievement;
            int id;
            int itemId;
            CCGroup item = CocoStudioUIEditor.parseJsonFile("achieve_item");

            public AchieveItem() {
                addActor(item);
                setSize(370, 160);
                SceneUtil.convertImage2ProgressBar(item, "achievement_progress_up", true);
                // The done listener keeps this row so it reads dataAchievement and itemId as they
                // are at click time.
                item.getActor("done").addListener(new DoneListener(this));
            }

            void setId(int id) {
                this.id = id;
                update();
            }

            void update() {
                final int MAX_LEVEL = 3;
                int level = TH.pref.get(CustomerData.class).getAchieveLevel(id);
                // Tiers are capped at 3, so id 1003 at level 4 still gives itemId 100303.
                int subId = (level > MAX_LEVEL ? MAX_LEVEL : level);
                itemId = id * 100 + subId;
                dataAchievement = DataAchievement.get(itemId);

                // set icon and text
                if (dataAchievement.type == 2)
                    ((THImage) (item.getActor("shop_gold"))).setRegion(TH.atlas
                            .findRegion("shop_diamond"));
                else
                    ((THImage) (item.getActor("shop_gold"))).setRegion(TH.atlas
                            .findRegion("shop_gold"));

                ((THImage) (item.getActor("achievement_icon_1"))).setRegion(TH.atlas
                        .findRegion("achievement_icon",
                                (id / 100) - 10 + 1));
                ((THLabel) (item.getActor("name"))).setText(dataAchievement.name);
                ((THLabel) (item.getActor("desp"))).setText(dataAchievement.describe + "");
                ((THLabel) (item.getActor("gold"))).setText(dataAchievement.reward + "");
                ((THLabel) (item.getActor("exp"))).setText(dataAchievement.exp + "");
                int value = TH.pref.get(PetStatistic.class).achieveJudge.getValue(dataAchievement.variable);
                ((THLabel) (item.getActor("percent")))
                        .setText(value + "/" + dataAchievement.require);
                ((ProgressBar) (item.getActor("achievement_progress_up"))).setProgress((float) value / dataAchievement.require);
                setStars(subId);

                int state = TH.pref.get(CustomerData.class).achieveState.get(itemId);
                // Any state other than 0, 1 or 2 leaves both visibilities as they were.
                switch (state) {
                    case 0:
                        item.getActor("done").setVisible(false);
                        item.getGroup("progress").setVisible(true);
                        break;
                    case 1:
                        item.getActor("done").setVisible(true);
                        item.getGroup("progress").setVisible(false);
                        break;
                    case 2:
                        item.getActor("done").setVisible(false);
                        item.getGroup("progress").setVisible(false);
                        break;
                }

                float FACTOR = 0.6f;
                // Level 4 shows the right marker and multiplies the row's colours by 0.6 to dim
                // it; lower levels only hide the marker.
                if (level == 4) {
                    item.getActor("right").setVisible(true);
                    SceneUtil.groupMulColor(item, FACTOR, FACTOR, FACTOR, 1);
                } else {
                    item.getActor("right").setVisible(false);
                }

            }

            /**
             * Counts the tier plus one once the shown tier is reached (state 1 or 2), then shows
             * star k when that count exceeds k: tier 2 in state 1 gives 3, so star1 and star2
             * show.
             */
            void setStars(int level) {
                level += (TH.pref.get(CustomerData.class).achieveState.get(itemId) >= 1 ? 1
                        : 0);
                item.getActor("star1").setVisible(level > 1);
                item.getActor("star2").setVisible(level > 2);
                item.getActor("star3").setVisible(level > 3);
            }

        }

        ;

        PageManager pageManager;
        // Field initializers run after super(scene), so ccMain must already be filled by the
        // THNormalWindow constructor.
        Group page1 = ccMain.getGroup("page1");
        Group page2 = ccMain.getGroup("page2");
        // Rows are made on demand; as an inner class each AchieveItem is bound to this stage.
        Pool<AchieveItem> itemPool = new Pool<AchieveItem>() {
            protected AchieveItem newObject() {
                return new AchieveItem();
            }
        };
        // Rows now in the list, keyed by the tier-1 achievement id; AchieveListener clears and
        // refills it.
        Map<Integer, AchieveItem> items = new HashMap<Integer, AchieveItem>();
        // Red markers for the eight tags, indexed from 0 while categories are numbered from 1.
        THImage[] reds = new THImage[8];

        public AchieveStage(THScene scene) {
            super(scene);

            ScrollMenu scrollPane = new ScrollMenu();
            Actor tmp = ccMain.getGroup("scroll");
            // Uses the position of the layout's scroll group but a fixed 424 by 580 size.
            scrollPane.setBounds(tmp.getX(), tmp.getY(), 424, 580);
            page2.addActor(scrollPane);
            // Raised to the top of its parent's draw order after the scroll pane is added.
            ccMain.getActor("facebook3").toFront();

            // One listener serves all eight tags and tells them apart by the clicked actor;
            // reds[i] pairs with achievement_item_0(i + 1).
            ClickActorListener listener = new AchieveListener(this, scrollPane);
            for (int i = 0; i < 8; i++) {
                ccMain.getActor("achievement_item_0" + (i + 1)).addListener(listener);
                reds[i] = (THImage) ccMain.getActor("red" + (i + 1));
            }

            pageManager = new PageManager(page1, page2) {
                public boolean setPage(int index) {
                    // The back button is hidden only on the tag page.
                    ccMain.getActor("back").setVisible(index != 0);

                    if (index == 0) {
                        ((THLabel) (ccMain.getActor("num"))).setText(TH.pref.get(CustomerData.class).achieveState.size()
                                + "/" + DataAchievement.getAll().size());
                        // Markers are refreshed only on entering page 0, so a claim made on the
                        // list shows up after going back.
                        for (int i = 1; i <= 8; i++) {
                            reds[i - 1].setVisible(TH.pref.get(CustomerData.class).hasUnRewardAchieve(i));
                        }
                    }

                    return super.setPage(index);
                }
            };
            // Starts on the tag page.
            pageManager.setPage(0);
        }

        @Override
        protected void autoClick(InputEvent event, String name, float x,
                                 float y) {
            // Back returns to the tag page before the default handling runs.
            if (name.equals("back"))
                pageManager.setPage(0);
            super.autoClick(event, name, x, y);
        }
    }

}
