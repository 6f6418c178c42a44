/*
 * Declares the first main screen only through its ScreenAttr annotation. The class body is empty,
 * so its behavior comes from AbstractMainScene and from whatever reads the annotation.
 */
package com.cymelin.game.pet.screen;

import com.cymelin.game.annotation.ScreenAttr;
import com.cymelin.game.pet.stage.DoubleCoinStage;
import com.cymelin.game.pet.stage.LevelUpStage;
import com.cymelin.game.pet.stage.MailStage;
import com.cymelin.game.pet.stage.Main1Stage;
import com.cymelin.game.pet.stage.MissionStage;
import com.cymelin.game.pet.stage.QuitStage;
import com.cymelin.game.pet.stage.RateStage;
import com.cymelin.game.pet.stage.SettingStage;
import com.cymelin.game.pet.stage.StartChooseStage;
import com.cymelin.game.pet.stage.TutorialReward;
import com.cymelin.game.pet.stage.UiLevel;
import com.cymelin.game.pet.stage.UiMain;
import com.cymelin.game.pet.stage.UiShop;
import com.cymelin.game.pet.stage.UnlockStage;

/**
 * Uses the same atlas list as the other main screens, but the stage set differs: Main1Stage is
 * shown first, TutorialReward and StartChooseStage appear only here, and mustNew names three
 * stages rather than just UiMain.
 */
@ScreenAttr(
		atlas = {"ui", "ui_com", "food", "scene1", "scene2", "scene3", "scene4"},
		mustNew = {Main1Stage.class, UiMain.class, MailStage.class},
		show = Main1Stage.class,
		stage = {
				Main1Stage.class,
				UiMain.class,
				UiLevel.class,
				UiShop.class,
				MissionStage.class,
				SettingStage.class,
				DoubleCoinStage.class,
				UnlockStage.class,
				MailStage.class,
				LevelUpStage.class,
				RateStage.class,
				QuitStage.class,
				TutorialReward.class,
				StartChooseStage.class
		}
)
public class Main1Screen extends AbstractMainScene{
}
