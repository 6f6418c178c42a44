/*
 * Hosts the mini-game flow: a chooser, a game stage built by reflection from minigame data, and
 * tutorial, pause and finish overlays. init reserves stage slot 0 as empty, startGame fills it for
 * the current gameId, and gotoChoose hides it again. A shared orientation flag, set by landscape
 * or portrait, drives the camera and centering helpers, so it must be set before they run. Pause
 * and resume are passed on to the game stage once one exists.
 */
package com.cymelin.game.pet.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.cymelin.game.TH;
import com.cymelin.game.annotation.ScreenAttr;
import com.cymelin.game.pet.Aspect;
import com.cymelin.game.pet.data.generated.DataMinigame;
import com.cymelin.game.pet.data.preference.CustomerData;
import com.cymelin.game.pet.data.preference.PetAttributes;
import com.cymelin.game.pet.module.play.AbstractGame;
import com.cymelin.game.pet.module.play.MiniGameTutorial;
import com.cymelin.game.pet.stage.DoubleCoinStage;
import com.cymelin.game.pet.stage.LackEnergyStage;
import com.cymelin.game.pet.stage.MiniGameChoose;
import com.cymelin.game.pet.stage.MiniGameFinish;
import com.cymelin.game.pet.stage.MiniGamePause;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.scene.stage.THStage;

import java.lang.reflect.Constructor;

@ScreenAttr(
        atlas = {"ui_com", "ui", "game", "food", "exchange"},
        show = MiniGameChoose.class,
        stage = {
                MiniGameChoose.class,
                MiniGameTutorial.class,
                MiniGamePause.class,
                MiniGameFinish.class,
                DoubleCoinStage.class,
                LackEnergyStage.class
        }
)
public class MiniGameScreen extends THScene {
    // Together with W, this gives the default 360 by 400 box that setSuitableCenter(Actor)
    // centers.
    private static final int H = 400;
    public static final int GAME_STAGE_INDEX = 0;
    private static final String GAME_PACKAGE = "com.cymelin.game.pet.module.play.games";
    private static final int W = 360;
    // These static counters are shared across instances; init resets them, along with seconder,
    // each time the screen initializes.
    public static int gameBeginCount;
    public static int gameFinishCount;
    public static boolean seconder;
    // Minigame id that startGame looks up in DataMinigame; set it before calling startGame.
    public int gameId;
    public boolean isLandscape;

    public void init() {
        super.init();
        gameBeginCount = 0;
        gameFinishCount = 0;
        seconder = false;
        // Leaves slot 0 empty so that startGame can place the game stage there; until then
        // getGameStage returns null.
        insertStage(GAME_STAGE_INDEX, null);
    }

    public void gotoChoose() {
        TH.sound.stop();
        getStage(MiniGamePause.class).hide();
        getStage(MiniGameFinish.class).hide();
        // Hides slot 0 as well, so a game must already occupy it.
        getStage(GAME_STAGE_INDEX).hide();
        getStage(MiniGameChoose.class).show();
    }

    public AbstractGame getGameStage() {
        return (AbstractGame) getStage(GAME_STAGE_INDEX);
    }

    public void landscape() {
        this.isLandscape = true;
        // Passing false requests landscape; portrait passes true.
        TH.helper.requestOrientation(false);
    }

    public void portrait() {
        this.isLandscape = false;
        TH.helper.requestOrientation(true);
    }

    public void setSuitableViewPort(Stage stage) {
        // Sets the GL viewport to the whole window and fits the shared camera to an 800 by 480
        // world in landscape, or 480 by 800 in portrait, centered; in landscape the camera sits at
        // (400, 240).
        Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        float worldWidth = this.isLandscape ? 800 : 480;
        float worldHeight = this.isLandscape ? 480 : 800;
        this.camera.viewportWidth = worldWidth;
        this.camera.viewportHeight = worldHeight;
        this.camera.position.set(worldWidth / 2, worldHeight / 2, 0.0f);
        this.camera.update();
    }

    public void setSuitableCenter(Actor actor) {
        setSuitableCenter(actor, W, H);
    }

    public void setSuitableCenter(Actor actor, int W, int H) {
        // Integer division centers the box: the default 360 by 400 box lands at (220, 40) in
        // landscape and at (60, 240) in portrait, where 40 is added to y.
        if (this.isLandscape) {
            actor.setPosition((800 - W) / 2, (480 - H) / 2);
        } else {
            actor.setPosition((480 - W) / 2, ((800 - H) / 2) + 40);
        }
    }

    public int getStarNum(int id) {
        DataMinigame dataMinigame = DataMinigame.get(id);
        int starNum = 0;
        int score = TH.pref.get(CustomerData.class).gameScore.get(id);
        // Each threshold is checked on its own and adds one star when met; with thresholds 100,
        // 200 and 300, a score of 250 yields 2.
        if (score >= dataMinigame.score1) {
            starNum = 0 + 1;
        }
        if (score >= dataMinigame.score2) {
            starNum++;
        }
        if (score >= dataMinigame.score3) {
            return starNum + 1;
        }
        return starNum;
    }

    public void resize(int width, int height) {
        super.resize(width, height);
        // Slot 0 may still be null before a game starts.
        for (THStage stage : getStages()) {
            if (stage != null) {
                setSuitableViewPort(stage);
            }
        }
    }

    public void startGame() {
        try {
            // game stages are loaded by class name from the minigame data
            Constructor<?> c = Class.forName("com.cymelin.game.pet.module.play.games." + DataMinigame.get(this.gameId).className).getConstructor(new Class[]{THScene.class});
            AbstractGame stage = (AbstractGame) c.newInstance(new Object[]{this});

            // Stages change only after construction succeeds, so if an exception is thrown it is
            // printed and the chooser stays visible.
            getStage(MiniGameChoose.class).hide();
            setStage(GAME_STAGE_INDEX, stage).show();
            getStage(MiniGameTutorial.class).show();
        } catch (Exception e) { e.printStackTrace(); }
    }

    public void show() {
        super.show();
        PetAttributes attributes = TH.pref.get(PetAttributes.class);
        try {
            attributes.sleeping = false;
        } finally {
            // The Aspect hook runs in a finally block, so it fires after sleeping is cleared even
            // if that step throws.
            Aspect.aspectOf().ajc$after$com_cymelin_game_pet_Aspect$1$a9f7d3e3();
        }

    }

    public void pause() {
        super.pause();
        // Skips forwarding before loading finishes or while slot 0 is empty; resume below uses the
        // same guard.
        if (hasLoaded() && getGameStage() != null) {
            getGameStage().pauseGame();
        }
    }

    public void resume() {
        super.resume();
        if (hasLoaded() && getGameStage() != null) {
            getGameStage().resumeGame();
        }
    }
}
