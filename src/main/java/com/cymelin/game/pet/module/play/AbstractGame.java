/*
 * Provides the shared frame of a mini-game window. The constructor reads the config row for the
 * screen's game id, sets time and lives, loads the landscape or portrait HUD group and puts a
 * background behind everything. A subclass builds its board with addBricks and the inner GameView,
 * whose constructor registers itself and its data with this window, so a GameView must exist
 * before endGame runs. Each frame, act advances the clock through running, which ends the round
 * when time or lives run out, and draw refreshes the HUD. startGame, pauseGame, resumeGame and
 * replayGame switch the music, the pause flag and the overlay stages.
 */
package com.cymelin.game.pet.module.play;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.cymelin.game.TH;
import com.cymelin.game.pet.data.Colors;
import com.cymelin.game.pet.data.PetFlurry;
import com.cymelin.game.pet.data.generated.DataMinigame;
import com.cymelin.game.pet.data.preference.CustomerData;
import com.cymelin.game.pet.data.preference.PetAttributes;
import com.cymelin.game.pet.module.play.games.FruitNinja;
import com.cymelin.game.pet.role.Pet;
import com.cymelin.game.pet.screen.MiniGameScreen;
import com.cymelin.game.pet.stage.MiniGameFinish;
import com.cymelin.game.pet.stage.MiniGamePause;
import com.cymelin.game.scene.actor.AnimaActor;
import com.cymelin.game.scene.actor.CCGroup;
import com.cymelin.game.scene.actor.ProgressBar;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.scene.stage.THNormalWindow;
import com.cymelin.game.utils.LogUtils;
import com.cymelin.game.utils.SceneUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 游戏接口 <br>
 * 模板方法模式
 */

public abstract class AbstractGame extends THNormalWindow {

    /**
     * Static and shared by every game; the constructor overwrites it with 50 (landscape) or 100
     * (portrait), so 240 holds only before any game is built.
     */
    public static int lineY = 240;  // 第一排格子的y坐标
    protected static Properties gameProperties = new Properties();

    static {
        // Runs once when the class loads; on an IOException the trace is printed and the table
        // stays empty, so every property() lookup returns 0.
        try {
            InputStream in = Gdx.files.internal("minigame.properties").read();
            try {
                gameProperties.load(in);
            } finally {
                // Closed in finally so the stream is released even when load throws.
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取小游戏配置项，未配置时返回0
     */
    public float property(String key) {
        // A missing key logs and yields 0; a present but non-numeric value makes Float.parseFloat
        // throw NumberFormatException.
        String val = gameProperties.getProperty(key);
        if (val == null) {
            LogUtils.error(this, "Plz Config the Property: --- " + key);
            return 0;
        }
        else return Float.parseFloat(val);
    }

    @Override
    public MiniGameScreen getScreen() {
        // The cast requires that the window was created on a MiniGameScreen, or it throws
        // ClassCastException.
        return (MiniGameScreen) super.getScreen();
    }

    /**
     * gameData and gameView are assigned only by the GameView constructor; endGame dereferences
     * gameView.
     */
    private GameData gameData;
    private GameView gameView;
    public DataMinigame dataMinigame;

    public String playMenuName;
    protected CCGroup comGroup;
    private Actor pauseBtn;
    // 以下皆为一局游戏的状态
    public boolean success;         // 游戏是否成功
    public boolean isRunning;       // 游戏是否正在进行
    public boolean isPause;        // 游戏是否暂停
    public boolean isOver;          // 游戏是否结束
    private boolean began;          // 游戏是否开始过
    private boolean complete;        // 游戏是否过关
    public int life;                 // 游戏血量
    public float usedTime;        // 记录游戏时间
    public float levelTime;        // 游戏时间记录
    public float additionTime;       // 由于状态而获得的时间

    public int score; // 当前关卡分数

    /**
     * Requires getScreen().gameId to be set before construction, since the config row, time and
     * life all come from it.
     */
    public AbstractGame(THScene screen) {
        super(screen, false);
        dataMinigame = DataMinigame.get(getScreen().gameId);
        levelTime = dataMinigame.time;
        life = dataMinigame.life;
        getScreen().isLandscape = dataMinigame.isLandscape;
        // Overwrites the static lineY for every game, so addBricks uses the value of the most
        // recently built game.
        lineY = getScreen().isLandscape ? 50 : 100;

        playMenuName = getScreen().isLandscape ? "game_play_l" : "game_play_p";
        addCCGroups(playMenuName);
        // Looked up only after addCCGroups has loaded the group under the same name.
        comGroup = ccGroups.get(playMenuName);
        comGroup.addCCListener(new CCGroup.OnCLickListener() {
            @Override
            public void onClick(InputEvent event, String act, float x, float y) {
                if (act.equals("game_pause")) pauseGame();
            }
        }, "game_pause");

        // Type codes: 2 and 4 show lives, 3 and 4 show the timer; running uses the same codes to
        // decide when the round ends.
        int type = dataMinigame.type;
        ((Group) comGroup.getGroupMap().get("lifeGroup")).setVisible(type == 2 || type == 4);
        ((Group) comGroup.getGroupMap().get("timeGroup")).setVisible(type == 3 || type == 4);

        SceneUtil.convertImage2ProgressBar(comGroup, "game_time_bar", true);
        THImage backgroud;
        int bgType = dataMinigame.bg;
        if (bgType == 0) backgroud = new THImage(TH.atlas.findRegion("load_bg"));
        else backgroud = new THImage(TH.atlas.findRegion("load_bg"));
        backgroud.setName("backgroud");
        // Matches the orientation: 800x480 in landscape, 480x800 in portrait.
        if (getScreen().isLandscape) backgroud.setSize(800, 480);
        else backgroud.setSize(480, 800);

        addActor(backgroud);
        // Sent to the back so the HUD and board draw over it.
        backgroud.toBack();
        pauseBtn = comGroup.getActor("game_pause");
    }

    Vector2 tmp = new Vector2();

    /**
     * 添加棋盘背景和格子
     */

    protected THImage[][] addBricks(int row, int column) {
        // Finds the background by the name set in the constructor, so the board is inserted right
        // after it in draw order.
        return addBricks(getRoot().findActor("backgroud"), row, column);
    }

    /**
     * The board sits at x -20 with width 520 and height 480*column/row+40; for row 8, column 8
     * that is 520 tall. Cells are laid out with matrix[i][j] at (j*side, i*side+lineY), so row 0
     * is at the bottom and rows stack upward.
     */
    protected THImage[][] addBricks(Actor after, int row, int column) {
        int padding = 20;
        THImage gameBoard = new THImage(TH.atlas.createPatch("game1"));
        gameBoard.setBounds(-padding, lineY - padding, 520, 480 * ((float) column / row) + 40);
        getRoot().addActorAfter(after, gameBoard);
        THImage[][] matrix = new THImage[row][column];
        // Integer division: 480/8 gives 60, but 480/7 gives 68, leaving a 476-pixel-wide grid.
        float side = (480 / row);
        for (int i = 0; i < row; i++) {
            for (int j = 0; j < column; j++) {
                THImage img = new THImage(TH.atlas.findRegion("game6"));
                img.setBounds(j * side, i * side + lineY, side, side);
                // Each cell is inserted right after the board so it draws above the board, but
                // beneath the cells inserted before it.
                if (after != null) getRoot().addActorAfter(gameBoard, img);
                else getRoot().addActor(img);
                matrix[i][j] = img;
            }
        }
        return matrix;
    }

    @Override
    public void show() {
        super.show();
        // Orientation is switched before the viewport is fitted, so the viewport matches it.
        if (getScreen().isLandscape) getScreen().landscape();
        getScreen().setSuitableViewPort(this);

        blink.colorBlink(Color.BLACK);
    }

    @Override
    public void hide() {
        // Music is stopped before the window hides so it does not keep playing over the next
        // screen.
        TH.sound.stop();
        super.hide();
    }

    /**
     * 游戏开始
     */
    public void startGame() {
        // The guard keeps a second call during a round from recounting the start or restarting the
        // music.
        if (!isRunning) {
            isRunning = true;
            MiniGameScreen.gameBeginCount += 1;
            PetFlurry.Minigame(getScreen().gameId);

            TH.sound.playMusic(dataMinigame.sound);
            if (this instanceof FruitNinja) {
                // The mesh is shown only for FruitNinja and is hidden again by pauseGame and
                // endGame.
                TH.game.daoMesh.setVisible(true);
            }
        }
    }

    /**
     * 游戏暂停
     */
    public void pauseGame() {
        // Setting isPause makes act skip both actor actions and the clock until resumeGame clears
        // it; the pause button and onBack also land here.
        TH.sound.stop();
        isPause = true;
        gotoStage(MiniGamePause.class);
        TH.game.daoMesh.setVisible(false);
    }

    /**
     * 游戏从暂停中恢复
     */
    public void resumeGame() {
        TH.sound.playMusic(dataMinigame.sound);
        isPause = false;
        // Only the pause overlay is hidden; this window stays shown underneath.
        scene.getStage(MiniGamePause.class).hide();
        if (this instanceof FruitNinja) {
            TH.game.daoMesh.setVisible(true);
        }
    }

    /**
     * 重玩本游戏
     */
    public void replayGame() {
        // Hides both overlays and this window, then asks the screen to start again; no round
        // fields are reset in this method.
        TH.sound.stop();
        scene.getStage(MiniGamePause.class).hide();
        scene.getStage(MiniGameFinish.class).hide();
        hide();
        getScreen().startGame();
    }

    /**
     * 游戏进行中每帧调用，计时并判断是否结束
     */
    protected void running(final float delta) {
        // The clock speeds up as it runs: with levelTime 60 and usedTime 30, a delta of 0.1 adds
        // 0.15; at usedTime 60 the same delta adds 0.2.
        int type = dataMinigame.type;
        usedTime += delta * (1 + usedTime / levelTime);
        // additionTime pushes back the limit: levelTime 60 and additionTime 5 end a timed round at
        // usedTime 65.
        if ((type == 3 || type == 4) && usedTime >= levelTime+additionTime) endGame();
        if ((type == 2 || type == 4) && life <= 0) endGame();
    }

    /**
     * 游戏结束
     */
    public void endGame() {
        // Dereferences gameView, so a GameView must have been built for this game.
        TH.game.daoMesh.setVisible(false);
        TH.sound.stop();
        touchable = false;
        isOver = true;
        gameView.gameGroup.setTouchable(Touchable.disabled);
        // Only a score above the stored best is saved; the total game points are then recomputed
        // over every mini-game, not just this one.
        if (score > TH.pref.get(CustomerData.class).gameScore.get(getScreen().gameId)) {
            TH.pref.get(CustomerData.class).gameScore.put(getScreen().gameId, score);
            int gamePoint = 0;
            for (DataMinigame game : DataMinigame.getAll().values()) {
                int stars = getScreen().getStarNum(game.id);
                // Stars map to points: 3 or more gives 50, 2 gives 30, 1 gives 10; stars of 3, 1
                // and 0 sum to 60.
                gamePoint += stars >= 3 ? 50 : stars >= 2 ? 30 : stars >= 1 ? 10 : 0;
            }
            LogUtils.debug(this, "gamePoint:    " + gamePoint);
            TH.pref.get(PetAttributes.class).gamePoint = gamePoint;
        }
        // The finish stage is shown whether or not a new best was set.
        gotoStage(MiniGameFinish.class);
    }

    @Override
    public void act(float delta) {
        // Raised every frame so the HUD stays above actors a subclass adds later.
        comGroup.toFront();
        // While paused, actions on all children freeze because super.act is skipped.
        if (!isPause) super.act(delta);
        // The clock runs only after startGame, and not while paused or once the round is over.
        if (isRunning && !isPause && !isOver) {
            running(delta);
        }
    }

    @Override
    public void draw() {
        // The HUD is refreshed after drawing, so the new values appear on the next frame.
        super.draw();
        refreshWhileRunning();
    }

    private void refreshWhileRunning() {
        ((ProgressBar) comGroup.getActorMap().get("game_time_bar")).setProgress(1 - usedTime / (levelTime + additionTime));
        ((Label) comGroup.getActorMap().get("score")).setText("" + score);
        float restTime = levelTime + additionTime - usedTime;
        ((Label) comGroup.getActorMap().get("time")).setText(restTime > 0 ? String.format("%.1f", restTime) : "0");
        // Three hearts: heart n is visible while life is at least n, so life 2 shows heart1 and
        // heart2.
        for (int i = 0; i < 3; i++) {
            ((Actor) comGroup.getActorMap().get("heart" + (i + 1))).setVisible(life > i);
        }
    }

    /**
     * The score is clamped at zero: a score of 5 plus -8 gives 0.
     */
    public void addScore(int delta) {
        score += delta;
        if (score < 0) score = 0;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        boolean ret = super.touchDown(x, y, pointer, button);
        return ret;
    }

    @Override
    protected void onBack() {
        // The back key pauses the round rather than leaving it.
        pauseGame();
    }

    /**
     * 游戏判定过关与否
     */
    public abstract void checkSuccess();

    /**
     * Five fixed buff regions, in the order added.
     */
    protected Array<AtlasRegion> testImages() {
        Array<AtlasRegion> list = new Array<AtlasRegion>();
        list.add(TH.atlas.findRegion("buff", 1101));
        list.add(TH.atlas.findRegion("buff", 1102));
        list.add(TH.atlas.findRegion("buff", 1103));
        list.add(TH.atlas.findRegion("buff", 1301));
        list.add(TH.atlas.findRegion("buff", 1302));
        return list;
    }

    /**
     * Builds names id1 + "000" + 1..9, so id1 12 gives "120001" to "120009";
     * TextureAtlas.findRegion returns null for a name it lacks.
     */
    protected Array<AtlasRegion> getFoodRegions(int id1) {
        Array<AtlasRegion> list = new Array<AtlasRegion>();
        for (int i = 1; i <= 9; i++) list.add(TH.atlas.findRegion(id1 + "000" + i));
        return list;
    }

    /**
     * Regions are named prefix1 to prefixN; a count of 0 yields an empty array.
     */
    protected Array<AtlasRegion> getGameRegions(String prefix, int count) {
        Array<AtlasRegion> list = new Array<AtlasRegion>();
        for (int i = 1; i <= count; i++) list.add(TH.atlas.findRegion(prefix + i));
        return list;
    }

    /**
     * A libGDX pool that builds a new AnimaActor from the stored duration, prefix and frame count
     * when no freed actor is available.
     */
    public class AnimaPool extends Pool<AnimaActor> {
        float animaDur;
        String animaPrefix;
        int animaNum;

        public AnimaPool(float animaDur, String animaPrefix, int animaNum) {
            this.animaDur = animaDur;
            this.animaPrefix = animaPrefix;
            this.animaNum = animaNum;
        }

        @Override
        protected AnimaActor newObject() {
            return new AnimaActor(animaDur, animaPrefix, animaNum);
        }
    }


    /**
     * 关卡段落性的游戏数据，通常记录该关卡的变量
     */
    public class GameData {
        /**
         * Capacity 8 is only preallocation; the array starts empty.
         */
        public final Array<Integer> values = new Array<Integer>(8);

        protected GameData() {
        }
    }

    /**
     * Each view owns one group added to the outer window and makes itself the window's current
     * gameView and gameData, so the most recently built view is the one endGame disables.
     */
    public class GameView {
        public Group gameGroup;
        protected EventListener listener;
        protected Color[] colors = Colors.color;
        /**
         * Indexed by id: an id below size replaces that slot, otherwise the actor is appended, so
         * with size 2 an id of 5 lands at index 2.
         */
        public final Array<com.badlogic.gdx.scenes.scene2d.Actor> actors;
        public GameData data;
        public float size;
        public float distance;
        private float factor = 1.3f;

        protected GameView(GameData d, EventListener l) {
            gameData = d;
            gameView = this;
            data = d;
            gameGroup = new Group();
            listener = l;
            AbstractGame.this.addActor(gameGroup);
            actors = new Array<com.badlogic.gdx.scenes.scene2d.Actor>(8);
        }

        public void setPosition(float x, float y) {
            gameGroup.setPosition(x, y);
        }

        protected void size(float size) {
            this.size = size;
        }

        protected void distance(float distance) {
            this.distance = distance;
        }

        protected THImage createImage(TextureRegion tr) {
            THImage dot = new THImage(tr);
            // Scales the image so its width becomes size: width 100 and size 60 give scale 0.6;
            // size 0 keeps the natural scale.
            if (size != 0) dot.setScale(size / dot.getWidth());
            gameGroup.addActor(dot);
            // The shared listener, when set, goes on every actor the view creates.
            if (listener != null) dot.addListener(listener);
            return dot;
        }

        protected THImage createImage(TextureRegion tr, int id) {
            THImage dot = createImage(tr);
            dot.id = id;
            if (id < actors.size) actors.set(id, dot);
            else actors.add(dot);
            return dot;
        }

        protected Pet createPet(int id) {
            Pet pet = new Pet(id);
            gameGroup.addActor(pet);
            if (listener != null) pet.addListener(listener);
            return pet;
        }

        protected Pet createPet(int id, String i1, String i2) {
            Pet pet = new Pet(id, i1, i2);
            gameGroup.addActor(pet);
            if (listener != null) pet.addListener(listener);
            return pet;
        }

        protected Pet createPet(int id, int index) {
            Pet pet = createPet(id);
            pet.id = index;
            if (index < actors.size) actors.set(index, pet);
            else actors.add(pet);
            return pet;
        }

        protected Pet createPet(int id, String i1, String i2, int index) {
            Pet pet = createPet(id, i1, i2);
            pet.id = index;
            if (index < actors.size) actors.set(index, pet);
            else actors.add(pet);
            return pet;
        }

        /**
         * The pet is built with Pet(size) and stored at index id; both offsets are
         * (distance-size)/2, so distance 80, size 60, row 1, col 2 places it at (170, 90).
         */
        public Pet createPetLine(int size, int id, int row, int col) {
            Pet img = createPet(size, id);
            float bs = (distance - size) / 2.0f;
            float cs = (distance - size) / 2.0f;
            img.setPosition(col * distance + bs, row * distance + cs);
            return img;
        }

        protected void setCenterAt(Actor img, int m, int n, int total, int dis) {
            // side is 480/total by integer division: total 8 and m 1, n 2 centre the actor at
            // (150, 90), relative to the actor's parent, with no lineY added.
            float side = (480 / total);
            SceneUtil.setCenterPosition(img, (n + 0.5f) * side, (m + 0.5f) * side);
        }
    }
}
