/*
 * Configures the second main screen entirely through ScreenAttr on an empty AbstractMainScene
 * subclass, so changing its stages means editing these lists.
 */
package com.cymelin.game.pet.screen;

import com.cymelin.game.annotation.ScreenAttr;
import com.cymelin.game.pet.stage.DoubleCoinStage;
import com.cymelin.game.pet.stage.LevelUpStage;
import com.cymelin.game.pet.stage.MailStage;
import com.cymelin.game.pet.stage.Main2Stage;
import com.cymelin.game.pet.stage.MissionStage;
import com.cymelin.game.pet.stage.NotificationStage;
import com.cymelin.game.pet.stage.QuitStage;
import com.cymelin.game.pet.stage.RateStage;
import com.cymelin.game.pet.stage.SettingStage;
import com.cymelin.game.pet.stage.UiLevel;
import com.cymelin.game.pet.stage.UiMain;
import com.cymelin.game.pet.stage.UiShop;
import com.cymelin.game.pet.stage.UnlockStage;

/**
 * Main2Stage is the stage shown on entry. Among Main1Screen to Main4Screen, NotificationStage is
 * listed only here. mustNew holds only UiMain, where Main1Screen also adds Main1Stage and
 * MailStage.
 */
@ScreenAttr(
        atlas = {"ui", "ui_com", "food", "scene1", "scene2", "scene3", "scene4"},
        mustNew = {UiMain.class},
        show = Main2Stage.class,
        stage = {
                Main2Stage.class,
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
                NotificationStage.class
        }
)
public class Main2Screen extends AbstractMainScene{
}
