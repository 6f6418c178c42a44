/*
 * Shows a popup with the current mini-game's description and tutorial image, both picked by the
 * screen's game id on each show. Pressing go hides it and starts the game stage. The back key
 * closes a small full-screen ad if one is showing, otherwise it runs onBack.
 */
package com.cymelin.game.pet.module.play;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.cymelin.game.TH;
import com.cymelin.game.annotation.StageAttr;
import com.cymelin.game.pet.data.generated.DataMinigame;
import com.cymelin.game.pet.screen.MiniGameScreen;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.scene.actor.ui.THLabel;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.scene.stage.THPopupWindow;

/**
 * 小游戏教程
 */
@StageAttr(json = "game_tutorial", click = "game_tutorial.go=auto")
public class MiniGameTutorial extends THPopupWindow {

    public MiniGameTutorial(THScene screen) {
        super(screen);
        // Tapping the mask does not close the popup, so only go or the back key leave it.
        mask.setClickClose(false);
        ((THLabel) ccMain.getActor("desp")).setWrap(true);

    }

    @Override
    public MiniGameScreen getScreen() {
        return (MiniGameScreen) super.getScreen();
    }

    @Override
    public void show() {
        super.show();
        // The tutorial group is centred at a 400 by 460 size before its content is filled in.
        getScreen().setSuitableCenter(ccGroups.get("game_tutorial"), 400, 460);
        ((THLabel) ccMain.getActor("desp")).setText(DataMinigame.get(getScreen().gameId).describe);
        ((THImage) ccMain.getActor("tutorial_image")).setRegion(TH.atlas.findRegion("game_choose_tutorial" + getScreen().gameId));
    }

    @Override
    protected void autoClick(InputEvent event, String act, float x, float y) {
        super.autoClick(event, act, x, y);
        if (act.equals("go")) {
            // The popup is hidden before startGame, so the round begins with the popup already
            // gone.
            hide();
            getScreen().getGameStage().startGame();    // 游戏开始
        }
    }

    @Override
    public boolean keyUp(final int keyCode) {
        // DPAD_DOWN is handled like BACK; returning true consumes the key so it does not go to
        // super.keyUp.
        if (keyCode == Keys.BACK || keyCode == Keys.DPAD_DOWN) {// 同android中BACK键
            if (TH.helper.isFullScreenSmallShowing()) TH.helper.showFullScreenSmallAds(false, false);
            else onBack();
            return true;
        }
        return super.keyUp(keyCode);
    }

}
