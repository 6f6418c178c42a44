/*
 * Runs a 5x5 connect-the-dots puzzle. The player drags from a colored endpoint to its partner, and
 * each cell passed over takes that color. Level endpoints are read once from TimeAttack.txt into
 * the shared static levels list; each new Flow shuffles that list and steps through it with
 * levelId. FlowData holds each cell's color value and a covered flag, and FlowView turns touches
 * into edits of those arrays and of one PolylineActor per color. act repaints the brick grid from
 * the same arrays every frame, and touchUp moves to the next level once every cell is covered.
 */
package com.cymelin.game.pet.module.play.games;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.cymelin.game.TH;
import com.cymelin.game.pet.data.Colors;
import com.cymelin.game.pet.module.play.AbstractGame;
import com.cymelin.game.scene.action.THAction;
import com.cymelin.game.scene.actor.PolylineActor;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.utils.LogUtils;

/**
 * 连点成线
 */
public class Flow extends AbstractGame {

    public static int levelId = 0;

    /**
     * One pair of endpoints per color: a[i] and b[i] are the two end cells of color i, stored as
     * ids row*5+col.
     */
    static class LevelData {
        int[] a = new int[5];
        int[] b = new int[5];
    }

    public static Array<LevelData> levels = new Array<LevelData>();

    class FlowData extends GameData {
        public static final int M = 5;
        public static final int N = 5;
        public static final int NON = -1;
        public static final int types = 5;

        public boolean valid;

        public final Array<Boolean> checks = new Array<Boolean>();

        /**
         * Resets all 25 cells to empty and uncovered, then writes color i into both endpoint cells
         * of the current level. Endpoints start unchecked, so they only count as covered once a
         * line reaches them.
         */
        public void init() {
            values.clear();
            checks.clear();
            // init values
            for (int i = 0, size = M * N; i < size; i++) {
                values.add(-1);
                checks.add(false);
            }
            for (int i = 0; i < levels.get(levelId).a.length; i++) {
                values.set(levels.get(levelId).a[i], i);
                values.set(levels.get(levelId).b[i], i);
            }
        }

        /**
         * Stops at the first uncovered cell. Only a fully covered board adds the g_12 score and
         * the t_12 time bonus, so a successful call changes the score as well as returning true.
         */
        public boolean checkSuccess() {
            boolean success = true;
            for (int i = 0, size = M * N; i < size; i++) {
                if (!checks.get(i)) {
                    success = false;
                    break;
                }
            }
            if (success) {
                addScore((int) property("g_12"));
                additionTime += property("t_12");
            }
            return success;
        }
    }

    class FlowView extends GameView {
        /**
         * Id of the cell last added to the line being dragged; enter accepts only orthogonal
         * neighbours of it.
         */
        public int last;
        /**
         * Color of the line being dragged, taken from the touched cell; it is -1 (NON) after a
         * touch on an empty cell.
         */
        public int currentType = -1;
        protected Color[] flowColors = Colors.flowColors;

        public FlowData data;
        Array<TextureAtlas.AtlasRegion> regions;
        public PolylineActor[] lines;

        public FlowView(FlowData data, Array<TextureAtlas.AtlasRegion> regions, EventListener l) {
            super(data, l);
            this.data = data;
            this.regions = regions;
            //线
            lines = new PolylineActor[FlowData.types];
            // One line actor per color, indexed by the same color numbers that values stores.
            for (int i = 0; i < lines.length; i++) {
                lines[i] = new PolylineActor(TH.atlas.findRegion("game_flow1"), TH.atlas.findRegion("game_flow2"));
                lines[i].setColor(flowColors[i]);
                gameGroup.addActor(lines[i]);
            }
        }

        /**
         * Rebuilds the board: resets data, removes the old images and every line vertex, then
         * creates one image per cell in id order. Empty cells get transparent placeholders and
         * endpoints get colored dots. enter later looks images up in actors by cell id.
         */
        public void init() {
            data.init();
            distance = 96;
            for (Actor actor : actors) {
                actor.remove();
            }
            actors.clear();
            for (PolylineActor line : lines) {
                line.vertices.clear();
            }
            for (int i = 0, size = FlowData.M * FlowData.N; i < size; i++) {
                if (data.values.get(i) == FlowData.NON) {
                    createSpace(i).setColor(Color.CLEAR);
                } else {
                    createDot(i);
                }
            }

        }

        public THImage createSpace(int id) {
            int row = id / FlowData.N;
            int col = id % FlowData.N;
            THImage dot = createImage(TH.atlas.findRegion("game6"), id);
            setCenterAt(dot, row, col, FlowData.M, FlowData.N);
            return dot;
        }

        public THImage createDot(int id) {
            int row = id / FlowData.N;
            int col = id % FlowData.N;
            THImage dot = createImage(regions.get(data.values.get(id)), id);
            setCenterAt(dot, row, col, FlowData.M, FlowData.N);
            return dot;
        }

        /**
         * Returns the cell center, e.g. row 2, col 3 with distance 96 gives (336, 240).
         */
        public Vector2 coord2Point(int row, int col) {
            return new Vector2((col + 0.5f) * distance, (row + 0.5f) * distance);
        }

        /**
         * Inverse of coord2Point: (336, 240) gives col round(3.0)=3, row round(2.0)=2, id 13.
         * Rounding absorbs small float error in stored vertices.
         */
        public int point2Coord(Vector2 point) {
            int col = Math.round(point.x / distance - 0.5f);
            int row = Math.round(point.y / distance - 0.5f);
            return row * FlowData.N + col;
        }

        /**
         * Returns the color whose endpoint is this cell, or -1. Both the a and b lists are
         * searched, since a line may start from either end.
         */
        public int isTerminal(int row, int col) {
            int id = row * FlowData.N + col;
            for (int i = 0; i < levels.get(levelId).a.length; i++) {
                if (id == levels.get(levelId).a[i])
                    return i;
            }
            for (int i = 0; i < levels.get(levelId).b.length; i++) {
                if (id == levels.get(levelId).b[i])
                    return i;
            }
            return -1;
        }

        public void clearLine(PolylineActor line) {
            if (line.vertices.size > 0)
                clearLine(line, line.vertices.first());
        }

        public void clearLine(PolylineActor line, Vector2 point) {
            int id;
            if (line.vertices.size == 0 || !line.vertices.contains(point, false))
                return;
            while (!line.vertices.peek().equals(point)) {
                Vector2 tmp = line.vertices.pop();
                id = point2Coord(tmp);
                if (isTerminal(id / FlowData.N, id % FlowData.N) == -1) {
                    data.values.set(id, FlowData.NON);
                }
                data.checks.set(id, false);
            }
            while (line.vertices.size > 0 && line.vertices.peek().equals(point)) {
                Vector2 tmp = line.vertices.pop();
                id = point2Coord(tmp);
                if (isTerminal(id / FlowData.N, id % FlowData.N) == -1) {
                    data.values.set(id, FlowData.NON);
                }
                data.checks.set(id, false);
            }
        }

        public void addPoint(PolylineActor line, int row, int col) {
            int id = row * FlowData.N + col;
            line.vertices.add(coord2Point(row, col));
            data.values.set(id, currentType);
            data.checks.set(id, true);
            last = id;
            LogUtils.error(Flow.class, "id: " + id);
        }

        /**
         * Touching an endpoint restarts that color's line from scratch, and touching a middle cell
         * truncates its line there. Either way the touched cell is re-added as the new tail and
         * dragging is enabled.
         */
        public void touchDown(int row, int col) {
            currentType = data.values.get(row * FlowData.N + col);
            // A touch on an empty cell disables dragging until the next touch.
            if (currentType == FlowData.NON) {
                valid = false;
            } else {
                int type = isTerminal(row, col);
                if (type != -1) {
                    clearLine(lines[type]);
                } else {
                    Vector2 downPoint = coord2Point(row, col);
                    clearLine(lines[currentType], downPoint);
                }
                addPoint(lines[currentType], row, col);
                valid = true;
                last = row * FlowData.N + col;
            }

        }

        public void enter(int row, int col) {
            if (!valid)
                return;
            int id = row * FlowData.N + col;
            // The row and column are checked one by one, so a column outside 0..N-1 is ignored
            // even when it would give an id in range.
            if (row < 0 || row >= FlowData.M || col < 0 || col >= FlowData.N || last == id)
                return;
            int lastRow = last / FlowData.N;
            int lastCol = last % FlowData.N;
            if (Math.abs(row - lastRow) + Math.abs(col - lastCol) != 1)//限定4个方向
                return;
            // Entering another color's endpoint is refused.
            int type = isTerminal(row, col);
            if (type != -1) {
                if (type != currentType)
                    return;
                // An unchecked matching endpoint is the partner end, so the line is complete:
                // dragging stops, both dots play a jelly action and a sound plays. A checked one
                // is the starting endpoint, so the line restarts from it.
                if (!data.checks.get(id)) {
                    valid = false;
                    actors.get(levels.get(levelId).a[type]).addAction(THAction.jelly(0.2f, 0.2f));
                    actors.get(levels.get(levelId).b[type]).addAction(THAction.jelly(0.2f, 0.2f));
                    TH.sound.playSound("game_connect");
                } else {
                    clearLine(lines[currentType]);
                }
                addPoint(lines[currentType], row, col);
            } else {
                // Entering a cell held by any line, this one included, first cuts that line at the
                // cell. Dragging back over one's own path therefore shortens it, and crossing
                // another color breaks that color's line.
                int enterType = data.values.get(id);
                if (enterType != FlowData.NON) {
                    clearLine(lines[enterType], coord2Point(row, col));
                }
                addPoint(lines[currentType], row, col);
            }
            // Logs the grid with the top row first, using * for empty cells.
            for (int i = FlowData.M - 1; i >= 0; i--) {
                String line = "";
                for (int j = 0; j < FlowData.N; j++) {
                    int v = data.values.get(i * FlowData.N + j);
                    line += (v == FlowData.NON ? "*" : v) + "\t";
                }
                LogUtils.error(Flow.class, "line: " + line);
            }
            LogUtils.error(Flow.class, "last: " + last);
        }

        /**
         * Tapping an endpoint erases the line of the color last touched. The range check covers
         * currentType -1 after a touch on an empty cell.
         */
        public void click(int row, int col) {
            if (isTerminal(row, col) != -1) {
                if (currentType >= 0 && currentType < lines.length)
                    clearLine(lines[currentType]);
            }
        }
    }

    FlowData data;
    FlowView view;
    THImage[][] bricks;
    boolean valid;
    /**
     * Atlas region numbers for the brick fill of each color, so covered cells use "game" +
     * colorSeq[color].
     */
    int[] colorSeq = {14, 4, 2, 5, 3};

    static {
        loadLevelMap();
        for (int i = 0; i < levels.get(0).a.length; i++) {
            LogUtils.error(Flow.class, "a---" + levels.get(0).a[i]);
            LogUtils.error(Flow.class, "b---" + levels.get(0).b[i]);
        }
    }

    public Flow(THScene scene) {
        super(scene);
        // Each new game starts at the first level of the freshly shuffled shared list.
        levelId = 0;
        levels.shuffle();
        data = new FlowData();
        view = new FlowView(data, getGameRegions("game_star", 5), new TouchListener());
        view.init();
        view.setPosition(0, lineY);
        bricks = addBricks(FlowData.M, FlowData.N);
        for (int i = 0; i < 5; i++)
            for (int j = 0; j < 5; j++) {
                bricks[i][j].touchArea = 0.1f;
            }
    }

    @Override
    public void checkSuccess() {
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        boolean ret = super.touchDragged(screenX, screenY, pointer);
        if (pointer != 0)
            return false;
        // The int cast truncates toward zero, so a touch up to one cell left of or below the grid
        // still maps to 0. enter drops the other out-of-range cells.
        int row = (int) ((touch.y - view.gameGroup.getY()) / ((FlowView) view).distance);
        int col = (int) ((touch.x - view.gameGroup.getX()) / ((FlowView) view).distance);
        view.enter(row, col);
        return ret;
    }

    class TouchListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            int row = (int) ((touch.y - view.gameGroup.getY()) / ((FlowView) view).distance);
            int col = (int) ((touch.x - view.gameGroup.getX()) / ((FlowView) view).distance);
            view.click(row, col);
            super.clicked(event, x, y);
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            if (pointer != 0)
                return false;
            int row = (int) ((touch.y - view.gameGroup.getY()) / ((FlowView) view).distance);
            int col = (int) ((touch.x - view.gameGroup.getX()) / ((FlowView) view).distance);
            view.touchDown(row, col);
            return super.touchDown(event, x, y, pointer, button);
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            super.touchUp(event, x, y, pointer, button);
            // Success is tested only while the valid flag is false. On success the board is
            // rebuilt for the next level.
            if (!valid && data.checkSuccess()) {
                levelId += 1;
                view.init();
            }
        }
    }


    /**
     * Each CRLF-separated line is one level. Fields 1 to 5 after splitting on ';' are comma lists
     * for colors 0 to 4, and only their first and last numbers are kept as endpoints. For example,
     * field "0,1,2" gives a=0 and b=2. Field 0 is not read.
     */
    public static void loadLevelMap() {
        String text = Gdx.files.internal("TimeAttack.txt").readString();
        String[] lines = text.split("\r\n");
        for (String s : lines) {
            String[] datas = s.split(";");
            LevelData ld = new LevelData();
            for (int i = 1; i <= 5; i++) {
                String[] ints = datas[i].split(",");
                ld.a[i - 1] = Integer.parseInt(ints[0]);
                ld.b[i - 1] = Integer.parseInt(ints[ints.length - 1]);
            }
            levels.add(ld);
        }
    }

    @Override
    public void act() {
        super.act();
        // Recolors every brick each frame: covered cells use their color's region and all others
        // use game6. Row i, col j reads cell i*5+j.
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                if (data.checks.get(i * 5 + j)) {
                    int v = data.values.get(i * 5 + j);
                    bricks[i][j].setRegion(TH.atlas.findRegion("game" + colorSeq[v]));
                } else {
                    bricks[i][j].setRegion(TH.atlas.findRegion("game6"));
                }
            }
        }
    }

}
