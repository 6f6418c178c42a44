/*
 * Runs a connect-the-dots puzzle on a grid of randomly colored dots. The player drags from a dot
 * across neighbouring dots of the same color, and releasing a chain of three or more clears it,
 * lets the dots above fall and refills each column from the top. DotsData holds the model: cell
 * colors, the chain as a stack of cell indices, checked flags and per-cell fall distances.
 * DotsView mirrors it with one image per cell plus a polyline along the chain, and TouchListener
 * turns pointer-0 positions into row and column. Calls run as touchDown, any number of enter, then
 * touchUp, which refreshes when the chain is long enough and always resets afterward.
 */
package com.cymelin.game.pet.module.play.games;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.cymelin.game.TH;
import com.cymelin.game.pet.module.play.AbstractGame;
import com.cymelin.game.scene.actor.PolylineActor;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.scene.screen.THScene;

public class Dots extends AbstractGame {
    /**
     * Built with M=5 columns, N=5 rows and 3 colors, so every cell color id is 0, 1 or 2.
     */
    DotsData data = new DotsData(5,5,3);
    DotsView view = new DotsView(data,getGameRegions("game_dots", 5),  new TouchListener(), 1000);

    public Dots(THScene screen) {
        super(screen);
        view.setPosition(0, lineY);
        addBricks(data.N, data.M);
    }

    @Override
    public void checkSuccess() {

    }



    /**
     * Actors are indexed by cell id row*M+column, the same number DotsData pushes onto its chain,
     * so one index addresses both model and image.
     */
    class DotsView extends GameView{

        DotsData data;
        Array<TextureAtlas.AtlasRegion> regions;
        PolylineActor polyline;
        public Array<Vector2> vertices;
        public DotsView(DotsData data, Array<TextureAtlas.AtlasRegion> regions, EventListener listener,int lineWidth) {
            super(data, listener);
            this.data = data;
            this.regions = regions;
            polyline = new PolylineActor(TH.atlas.findRegion("game_dots_line"));
            vertices = polyline.vertices;
            gameGroup.addActor(polyline);
            // Cell size in pixels: 480/5 gives 96, used both to place dots and to turn touch
            // positions back into cells; integer division drops any remainder.
            distance = 480/data.M;
            int L = data.N*data.M;
            for(int i=0;i<L;i++){
                createDot(i);
            }
        }
        /**
         * Splits the id with M as the stride, e.g. id 7 gives row 1, column 2, and picks the image
         * region by that cell's color id.
         */
        public THImage createDot(int id){
            int i=id/data.M;
            int j=id%data.M;
            THImage dot = createImage(regions.get(data.cells[i][j].id), id);
            setCenterAt(dot, i, j, data.N, data.M);
            return dot;
        }

        /**
         * Must run after the chain is complete and before reset, since it reads the checked flags
         * and fall distances that data.refresh computes and reset clears.
         */
        public void refresh(){
            data.refresh();

            TH.sound.playSound("game_remove");

            // Rows run from the bottom (row 0 is lowest, as enter's py shows), so a slot an actor
            // falls into has already been handled before it is overwritten.
            for(int i=0;i<data.N;i++){
                for(int j=0;j<data.M;j++){
                    int id = i*data.M+j;

                    if(data.cells[i][j].checked){
                        actors.get(id).remove();
                    }
                    if(!data.cells[i][j].checked&&data.cells[i][j].spaceUnder>0){
                        // Drops a surviving dot by its fall distance in cells over 0.6 seconds and
                        // moves it to the slot of the cell it lands on, matching the color copy in
                        // data.refresh.
                        actors.get(id).addAction(Actions.moveBy(0, -distance*data.cells[i][j].spaceUnder,0.6f, Interpolation.bounceOut));
                        int fallId = (i-data.cells[i][j].spaceUnder)*data.M + j;
                        actors.set(fallId, actors.get(id));
                    }
                }
            }

            // Each column gets as many new dots as it lost, which equals its top cell's fall
            // distance; createDot places each at its final cell, so it is lifted by that many
            // cells first and then animated back down.
            for(int j=0;j<data.M;j++){
                for(int k=0;k<data.cells[data.N-1][j].spaceUnder;k++){
                    THImage dot = createDot((data.N-1-k)*data.M + j);
                    dot.moveBy(0, distance*data.cells[data.N-1][j].spaceUnder);
                    dot.addAction(Actions.moveBy(0, -distance*data.cells[data.N-1][j].spaceUnder,0.6f, Interpolation.bounceOut));
                }
            }

        }

        public void touchDown(int i,int j){
            data.touchDown(i,j);

        }
        //添加点时调用
        public void enter(int i,int j){
            // On every accepted move the polyline is rebuilt from the whole chain, so backtracking
            // also shortens the drawn line; it stays empty until a second dot is accepted.
            if(data.enter(i,j)){
                vertices.clear();
                for(int k=0;k<data.vertices.size;k++){
                    // Converts a cell index to that cell's pixel center: with distance 96 and M 5,
                    // id 7 (row 1, column 2) maps to (240, 144).
                    float px = distance*((data.vertices.get(k))%data.M+0.5f);
                    float py = distance*((data.vertices.get(k))/data.M+0.5f);
                    Vector2 p = new Vector2(px, py);
                    vertices.add(p);
                }

            }
        }

        public void reset(){
            // Runs after every release, whether or not anything was cleared.
            data.reset();
            vertices.clear();
        }

    }
    class DotsData extends GameData{
        boolean hasLoop;
        final int M;//宽：列
        final int N;//高：行
        final int types;//小球的类型
        Array<Integer> vertices;
        Cell[][] cells;
        /**
         * Count of checked cells in the current chain; touchUp clears only when it exceeds 2.
         */
        int size;
        public DotsData(){
            this(6,6,4);
        }
        public DotsData(int M, int N, int types){
            this.M = M;
            this.N = N;
            this.types = types;
            vertices = new Array<Integer>();

            // Indexed [row][column]; each cell starts with a random color in 0..types-1.
            cells = new Cell[N][M];
            for(int i=0;i<N;i++){
                for(int j=0;j<M;j++){
                    cells[i][j] = new Cell();
                    cells[i][j].id = MathUtils.random(types-1);
                }
            }

            size = 0;
        }
        class Cell{
            int id;
            boolean checked;
            int spaceUnder;
        }
        public boolean isValid(int i, int j){
            return i>=0&&i<N&&j>=0&&j<M? true:false;
        }
        /**
         * A cell's fall distance is the number of checked cells at or below it in its column,
         * built row by row from the bottom; the top row's value is how many cells the column lost.
         */
        public void caculateSpaces(){
            for(int i=0;i<N;i++){
                for(int j=0;j<M;j++){
                    if(i==0){
                        cells[i][j].spaceUnder = cells[i][j].checked?1:0;
                    }else{
                        cells[i][j].spaceUnder = cells[i-1][j].spaceUnder + (cells[i][j].checked?1:0);
                    }
                }
            }
        }

        //每一列都，根据spaces补充新球上来，顶部产生新球
        public void refresh(){
            // Example for one column with rows 1 and 3 checked: distances are 0,1,1,2,2, so row
            // 2's color moves to row 1, row 4's to row 2, and rows 3 and 4 get new random colors.
            // Checked flags and distances stay set for DotsView.refresh to read.
            caculateSpaces();
            // Ascending rows guarantee a source cell is read before it can be overwritten, since
            // every write targets a row below the current one.
            for(int i=0;i<N;i++){
                for(int j=0;j<M;j++){
                    if(!cells[i][j].checked&&cells[i][j].spaceUnder>0){

                        cells[i-cells[i][j].spaceUnder][j].id = cells[i][j].id;
                    }
                }
            }
            for(int j=0;j<M;j++){
                for(int k=0;k<cells[N-1][j].spaceUnder;k++){
                    cells[N-1-k][j].id = MathUtils.random(types-1);
                }
            }
        }
        public void reset(){
            for(int i=0;i<N;i++){
                for(int j=0;j<M;j++){
                    cells[i][j].checked = false;
                    cells[i][j].spaceUnder = 0;
                }
            }
            size = 0;
            hasLoop = false;
            vertices.clear();
        }

        public void touchDown(int i,int j){
            // Indexes cells directly with i and j, so they must lie inside the grid.
            cells[i][j].checked = true;
            vertices.add(i*M+j);
            size++;
        }
        //添加点时调用
        public boolean enter(int i, int j){
            // Rejects the move when no chain has started, the pointer is still on the last dot,
            // the color differs, or the cell is not one of the eight neighbours of the last dot
            // (diagonals allowed).
            if(vertices.size<=0){
                return false;
            }

            int last_i = vertices.peek()/M;
            int last_j = vertices.peek()%M;
            if(i==last_i&&j==last_j){
                return false;
            }

            if(cells[i][j].id!=cells[last_i][last_j].id){
                return false;
            }

            if(Math.abs(i-last_i)>1||Math.abs(j-last_j)>1){//只允许相邻的点相连
                return false;
            }

            // Re-entering a dot already on the chain truncates the chain back to it: chain A,B,C
            // and re-entering B pops and unchecks C, leaving A,B with size 2.
            if(vertices.contains(i*M+j,false)){
                //回退到路径中已有的点，撤销其后的点
                while(true){
                    int v = vertices.pop();
                    if(v==i*M+j){
                        vertices.add(v);
                        return true;
                    }else{
                        cells[v/M][v%M].checked = false;
                        size--;
                    }
                }

            }
            if(cells[i][j].checked){
                hasLoop = true;
                vertices.add(i*M+j);
            }else{
                vertices.add(i*M+j);
                cells[i][j].checked = true;
                size++;
            }
            return true;
        }

    }
    class TouchListener extends ClickListener{
        @Override
        public boolean touchDown(InputEvent event, float x, float y,
                int pointer, int button) {
            // Only the first pointer drives the chain; other fingers are refused.
            if(pointer!=0){
                return false;
            }
            // Row comes from the vertical offset and column from the horizontal one, truncated by
            // cell size: 250 pixels above the group at 96 per cell gives row 2.
            int i = (int) ((touch.y-view.gameGroup.getY())/((DotsView)view).distance);
            int j = (int) ((touch.x-view.gameGroup.getX())/((DotsView)view).distance);
            view.touchDown(i,j);
            return super.touchDown(event, x, y, pointer, button);
        }
        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer,
                int button) {
            if(pointer==0){
                // Chains of 7 or more score g_2_7, 5 or 6 score g_2_5, 3 or 4 score nothing; bonus
                // time is t_2_5 for 5 or more, t_2_4 for exactly 4, none for 3.
                if(data.size>2){
                    view.refresh();

                    addScore(data.size>=7 ? (int)property("g_2_7") : ( (int) (data.size>=5 ? property("g_2_5") : 0)) );
                    additionTime += (data.size>=5?property("t_2_5"):(data.size==4?property("t_2_4"):0));

                }
                view.reset();
                super.touchUp(event, x, y, pointer, button);
            }

        }

        @Override
        public void enter(InputEvent event, float x, float y,
                int pointer, Actor fromActor) {
            // Each time the dragging pointer enters a dot, its cell is offered to the chain.
            if(pointer==0){
                int i = (int) ((touch.y-view.gameGroup.getY())/((DotsView)view).distance);
                int j = (int) ((touch.x-view.gameGroup.getX())/((DotsView)view).distance);
                view.enter(i,j);//以行列的形式传递
                super.enter(event, x, y, pointer, fromActor);
            }
        }

    }



}
