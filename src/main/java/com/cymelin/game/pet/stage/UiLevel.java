/*
 * A popup that shows the pet's profile (name, size, level progress, age, birth date) and offers
 * buttons that open the daily missions, achievements, settings or start screen, as declared in the
 * StageAttr click table. On show it unfolds the ConnectLine menu with an elastic animation, fills
 * every label from PetAttributes, sets the three red markers from CustomerData and turns the ad
 * on; hide turns the ad off again.
 */
package com.cymelin.game.pet.stage;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.cymelin.game.TH;
import com.cymelin.game.annotation.StageAttr;
import com.cymelin.game.data.Var;
import com.cymelin.game.pet.actor.mainui.LevelActor;
import com.cymelin.game.pet.data.preference.CustomerData;
import com.cymelin.game.pet.data.preference.PetAttributes;
import com.cymelin.game.scene.actor.ConnectLine;
import com.cymelin.game.scene.actor.ui.THLabel;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.scene.stage.THPopupWindow;

/**
 * Each click entry pairs an actor name in the "uiLevel" layout with a stage or screen to open,
 * except the level entry, which maps to hide.
 */
@StageAttr(json = "uiLevel",
		click = {
		"uiLevel.level=hide",
		"uiLevel.dialog_daily=stage://MissionStage",
		"uiLevel.dialog_achieve=screen://AchieveScreen",
		"uiLevel.dialog_menu=screen://StartScreen",
		"uiLevel.dialog_setting=stage://SettingStage",
		}
		)
public class UiLevel extends THPopupWindow {
	LevelActor levelActor = new LevelActor(ccGroups.get("uiLevel").getGroup("level"),false);
	// The menu unfolded in show(); it is drawn with the "dialog0" region and links six entries in
	// order: the level group, the info group, then the four dialog buttons, each added with two
	// offsets.
	ConnectLine lines = new ConnectLine.Builder(TH.atlas.findRegion("dialog0"))
		.add(ccGroups.get("uiLevel").getGroupMap().get("level"), new Vector2(167,-45), new Vector2(0, 0))
		.add(ccGroups.get("uiLevel").getGroupMap().get("infoGroup"), new Vector2(220,780), new Vector2(-150,-45))
		.add(ccGroups.get("uiLevel").getActorMap().get("dialog_daily"), new Vector2(40,40), new Vector2(60,700))
		.add(ccGroups.get("uiLevel").getActorMap().get("dialog_achieve"), new Vector2(40,40), new Vector2(60,700))
		.add(ccGroups.get("uiLevel").getActorMap().get("dialog_setting"), new Vector2(40,40), new Vector2(60,700))
		.add(ccGroups.get("uiLevel").getActorMap().get("dialog_menu"), new Vector2(40,40), new Vector2(60,700))
		.build();
	public UiLevel(THScene scene) {
		super(scene);
		// 16 = right alignment
		((THLabel)ccMain.getActor("size")).setAlignment(16);
		((THLabel)ccMain.getActor("level")).setAlignment(16);
		((THLabel)ccMain.getActor("age")).setAlignment(16);
		((THLabel)ccMain.getActor("birth")).setAlignment(16);
	}
	
	@Override
	public void show() {
		super.show();
		TH.helper.showAd(true);
		// The unfold runs for 0.3 seconds; ElasticOut makes the entries overshoot and settle
		// rather than stop dead.
		lines.unfoldMenu(0.3f, new Interpolation.ElasticOut(6, 5, 6, 0.6f));
		((THLabel)ccGroups.get("uiLevel").getActor("name")).setText(TH.pref.get(PetAttributes.class).name);
		((THLabel)ccGroups.get("uiLevel").getActor("size")).setText(Var.PET_SIZE[TH.pref.get(PetAttributes.class).getShape()]);
		((THLabel)ccGroups.get("uiLevel").getActor("level")).setText((int)(100*TH.pref.get(PetAttributes.class).getCurLvPercent())+"%");
		((THLabel)ccGroups.get("uiLevel").getActor("age")).setText(TH.pref.get(PetAttributes.class).getAge()+"");
		((THLabel)ccGroups.get("uiLevel").getActor("birth")).setText(TH.pref.get(PetAttributes.class).getBirth());
		// Each red marker is visible only while its CustomerData check reports an unclaimed
		// reward.
		ccMain.getActor("red1").setVisible(TH.pref.get(CustomerData.class).hasUnRewardState());
		ccMain.getActor("red2").setVisible(TH.pref.get(CustomerData.class).hasUnRewardMission());
		ccMain.getActor("red3").setVisible(TH.pref.get(CustomerData.class).hasUnRewardAchieve());
	}
	
	@Override
	public void hide() {
		super.hide();
		TH.helper.showAd(false);
	}
	
}
