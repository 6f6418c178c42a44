/*
 * Declares the fourth main screen only through annotation data on an empty AbstractMainScene
 * subclass; apart from Main4Stage, its configuration is identical to Main3Screen.
 */
package com.cymelin.game.pet.screen;

import com.cymelin.game.annotation.ScreenAttr;
import com.cymelin.game.pet.stage.DoubleCoinStage;
import com.cymelin.game.pet.stage.LevelUpStage;
import com.cymelin.game.pet.stage.MailStage;
import com.cymelin.game.pet.stage.Main4Stage;
import com.cymelin.game.pet.stage.MissionStage;
import com.cymelin.game.pet.stage.QuitStage;
import com.cymelin.game.pet.stage.RateStage;
import com.cymelin.game.pet.stage.SettingStage;
import com.cymelin.game.pet.stage.UiLevel;
import com.cymelin.game.pet.stage.UiMain;
import com.cymelin.game.pet.stage.UiShop;
import com.cymelin.game.pet.stage.UnlockStage;

/**
 * Uses the same seven atlas names as the other main screens, and its twelve stages and mustNew
 * entry match Main3Screen; the only difference is Main4Stage in place of Main3Stage.
 */
@ScreenAttr(
        atlas = {"ui", "ui_com", "food", "scene1", "scene2", "scene3", "scene4"},
        mustNew = {UiMain.class},
        show = Main4Stage.class,
        stage = {
                Main4Stage.class,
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
                QuitStage.class
        }
)
public class Main4Screen extends AbstractMainScene {
}
