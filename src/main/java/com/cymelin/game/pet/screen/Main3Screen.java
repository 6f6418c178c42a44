/*
 * Declares the third main screen only through annotation data on an empty AbstractMainScene
 * subclass. Its lists match Main4Screen apart from the scene stage.
 */
package com.cymelin.game.pet.screen;

import com.cymelin.game.annotation.ScreenAttr;
import com.cymelin.game.pet.stage.DoubleCoinStage;
import com.cymelin.game.pet.stage.LevelUpStage;
import com.cymelin.game.pet.stage.MailStage;
import com.cymelin.game.pet.stage.Main3Stage;
import com.cymelin.game.pet.stage.MissionStage;
import com.cymelin.game.pet.stage.QuitStage;
import com.cymelin.game.pet.stage.RateStage;
import com.cymelin.game.pet.stage.SettingStage;
import com.cymelin.game.pet.stage.UiLevel;
import com.cymelin.game.pet.stage.UiMain;
import com.cymelin.game.pet.stage.UiShop;
import com.cymelin.game.pet.stage.UnlockStage;

/**
 * Main3Stage is listed first and named as the stage to show. The twelve stages leave out the
 * notification, tutorial reward and start choice stages that Main1Screen or Main2Screen carry, and
 * mustNew holds UiMain alone.
 */
@ScreenAttr(
        atlas = {"ui", "ui_com", "food", "scene1", "scene2", "scene3", "scene4"},
        mustNew = {UiMain.class},
        show = Main3Stage.class,
        stage = {
                Main3Stage.class,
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
public class Main3Screen extends AbstractMainScene {
}
