/*
 * Runs a tap-to-clear grid game: PetRescueData holds an N-by-M grid of random colour ids, and
 * TouchListener maps a touch to a row and column and flood-fills the same-coloured region. When
 * that region has more than one cell, PetRescueView animates its removal and the region is scored.
 * Row 0 is the bottom row, so cells above a cleared gap fall down and each column is refilled from
 * the top with new random ids. The view's refresh must run before data.reset, because reset wipes
 * the checked flags and fall distances that refresh reads.
 */
package com.cymelin.game.pet.module.play.games;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.cymelin.game.TH;
import com.cymelin.game.pet.data.Colors;
import com.cymelin.game.pet.module.play.AbstractGame;
import com.cymelin.game.scene.actor.AnimaActor;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.utils.LogUtils;
import com.cymelin.game.utils.SceneUtil;

/**
 * 动物救援
 */
public class PetRescue extends AbstractGame {

	PetRescueData data = new PetRescueData();
	
	/**
	 * Built from data.M, so data must stay declared above this field; the cell size is the integer
	 * 480 / 5 = 96.
	 */
	PetRescueView view =  new PetRescueView(data , getFoodRegions(1007) , 480/data.M ,  new TouchListener() );
	
	public PetRescue(THScene scene) {
		super(scene);
		view.setPosition(0, lineY);
		addBricks(5, 5);
	}
	 
	@Override
	public void checkSuccess() {
		
	}
	
	class PetRescueView extends GameView {

		private static final float ANIMA_DUR = 0.09f;
		private static final int ANIMA_NUM = 3;
		
		float dis;
		AnimaPool juiceePool = new AnimaPool(ANIMA_DUR, "juicee" ,ANIMA_NUM  );
		AnimaPool juicePool = new AnimaPool(ANIMA_DUR, "juice" ,ANIMA_NUM  );
		
		PetRescueData data;
		Array<AtlasRegion> regions;
		Color[] bottleColors = Colors.bottleColors;
		
		/**
		 * Ids from before a clear, kept so the removal effects can still be coloured by the colour
		 * that was tapped.
		 */
		int[][] lastIds;
		
		public PetRescueView(PetRescueData _data, Array<AtlasRegion> regions, float dis,
				EventListener listener) {
			super(_data, listener);
			this.data = _data;
			this.dis = dis;
			this.regions = regions;
			lastIds = new int[ _data.N ][ _data.M ];
			for( int i = 0 ; i < _data.N * _data.M ; i++ ){
				createOne( i );
			}
		}

		/**
		 * Maps a row-major id back to row id / M and column id % M (id 7 with M 5 is row 1, column
		 * 2) and picks the sprite from that cell's current colour id.
		 */
		public THImage createOne( int id ){

			int y = id /data.M;
			int x = id % data.M; 
			THImage dot = createImage(regions.get(data.cells[y][x].id), id );
			setCenterAt( dot, y, x ,  data.N, data.M);
			return dot;
		}

		/**
		 * Must run after findArea and before reset. Actors are indexed by the same row-major id as
		 * the cells, and this method keeps that true by moving each surviving actor to the slot it
		 * lands in.
		 */
		public void refresh(){
			// Snapshot taken before data.refresh overwrites ids in place.
			for( int i = 0 ; i < data.N ; i++ ){
				for( int j = 0 ; j < data.M ; j++ ){
					lastIds[i][j] = data.cells[i][j].id;
				}
			}
			data.refresh();
			TH.sound.playSound("game_remove");
			
			for( int i = 0 ; i < data.N ; i++ ){
				for( int j = 0 ; j < data.M ; j++ ){
					int id = j + data.M * i;
					if( data.cells[i][j].checked ){
						final AnimaActor juice = juicePool.obtain();
						juice.setColor( bottleColors[ lastIds[i][j] ] );
						SceneUtil.setSameCenter( juice, actors.get( id ) );
						actors.get( id ).getParent().addActor(juice);
						juice.play(false);
						
						final AnimaActor juicee = juiceePool.obtain();
						SceneUtil.setSameCenter( juicee, actors.get( id ) );
						actors.get( id ).getParent().addActor(juicee);
						juicee.play(false);
						
						// Effects go back to their pools after ANIMA_NUM * ANIMA_DUR = 0.27 s, the
						// length of their animation.
						gameGroup.addAction( Actions.delay( ANIMA_NUM * ANIMA_DUR , Actions.run( new Runnable() {
							
							@Override
							public void run() {
								juice.remove();
								juicee.remove();
								juicePool.free( juice );
								juiceePool.free( juicee );
							}
						}) ) );
						actors.get( id ).remove();
					}
					if( !data.cells[i][j].checked && 
							data.cells[i][j].spaceUnder > 0 ){
						// Falling starts only once the removal effect has finished.
						actors.get( id ).addAction(Actions.delay( ANIMA_NUM * ANIMA_DUR, 
								Actions.moveBy(0 , -dis * data.cells[i][j].spaceUnder, .15f, 
										new Interpolation.SwingOut(.1f)  ) 
						)  );
						// Rows are walked bottom-up, so the landing slot id - M * spaceUnder is
						// lower and has already been vacated or reassigned; id 17 (row 3) falling
						// 2 rows lands at 7.
						int fall = id - data.M * data.cells[i][j].spaceUnder; 
						actors.set( fall, actors.get( id ) );
					}
				}
			}
			
			// The top row's spaceUnder equals the number of cleared cells in its column, so that
			// many new dots are made in the top slots, raised by the same distance and slid into
			// place after the clear.
			for( int j = 0 ; j < data.M ; j++ ){
				for( int i = 0 ; i < data.cells[ data.N -1][j].spaceUnder ; i++ ){
					// createOne reads the new random ids that data.refresh has already written.
					THImage dot = createOne( j + data.M * ( data.N - 1 - i ) );
					dot.moveBy(0  , dis * data.cells[ data.N -1][j].spaceUnder);
					dot.setVisible(false);
					dot.addAction( Actions.sequence( Actions.delay( ANIMA_NUM * ANIMA_DUR ),
							Actions.visible( true ),
							Actions.moveBy(0 , -dis * data.cells[ data.N -1][j].spaceUnder, .15f, 
									new Interpolation.SwingOut(.1f)  ) 
					) );
				}
			}
		}

		public void reset() {
			data.reset();
		}
		
	}
	
	class TouchListener extends ClickListener{
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			boolean ret = false;
			
			// Only the first pointer is handled; dividing by the cell size turns y into a row
			// counted from the bottom and x into a column.
			if( pointer == 0 ){
				LogUtils.error(PetRescue.class , "---------------------------------");
				int i = (int)( (touch.y - view.gameGroup.getY() ) / view.dis );
				int j = (int)( (touch.x - view.gameGroup.getX()) / view.dis );
				data.findArea( i , j );
				
				// A single cell is not cleared and costs time. Rewards step by region size (5 or
				// more, 4, 3), so a pair clears but adds nothing.
				if( data.size > 1 ){
					view.refresh();
					addScore(  data.size >= 5 ? (int)property("g_1_5") :  data.size >= 4 ?  (int)property("g_1_4") :  data.size >= 3 ?  (int)property("g_1_3") :  0  );
					additionTime += data.size >= 5 ? property("t_1_5") : 
						data.size >= 4 ? property("t_1_4") :  data.size >= 3 ? property("t_1_3") : 0  ;
					
				}else{
					TH.sound.playSound("game_wrong");
					additionTime -= property("t_1_cuo");
				}
				// Always clears the flood-fill marks and count; otherwise the next findArea would
				// skip cells still marked and add to the old size.
				view.reset();
				ret = true;
			}
			
			return ret;
		}


	}
	class PetRescueData extends GameData{
	 
		final int M;
		final int N;
		final int types;
		Cell[][] cells;
		
		int size;
		
		public PetRescueData() {
			this( 5, 5 , 4);
		}
		
		/**
		 * Argument order is M columns, then N rows; each cell gets a random id from 0 to types - 1
		 * inclusive.
		 */
		public PetRescueData(int M, int N, int _types) {
			this.M = M;
			this.N = N;
			this.types = _types;
			cells = new Cell[N][M];
			for( int i = 0 ; i < N ; i++ ){
				for( int j = 0 ; j < M ; j++ ){
					cells[i][j] = new Cell();
					cells[i][j].id = MathUtils.random( types -1 );
				}
			}
			size = 0;
		} 

		/**
		 * _x is the row and _y the column, matching cells[row][col].
		 */
		public boolean isValid(int _x, int _y) {
			return _x >= 0 && _x < N && _y >= 0 && _y < M;
		}

		/**
		 * Recursive four-way flood fill: marks every connected cell with the start cell's id and
		 * counts them in size, while the checked test keeps a cell from being visited twice.
		 * Recursion depth is at most N * M.
		 */
		public void findArea(int x, int y) {
			int color = cells[x][y].id;
			cells[x][y].checked = true;
			size++;
			if( isValid(x+1 , y) &&
					cells[x+1][y].id == color && 
					cells[x+1][y].checked == false ){
				findArea(x+1, y);
			}
			if( isValid(x-1 , y) &&
					cells[x-1][y].id == color && 
					cells[x-1][y].checked == false ){
				findArea(x-1, y);
			}
			if( isValid(x , y+1) &&
					cells[x][y+1].id == color && 
					cells[x][y+1].checked == false ){
				findArea(x, y+1);
			} 
			if( isValid(x , y-1) &&
					cells[x][y-1].id == color && 
					cells[x][y-1].checked == false ){
				findArea( x, y-1 );
			}
		}
		
		/**
		 * Per column, spaceUnder is the number of cleared cells at or below that row; with rows 1
		 * and 2 cleared, it reads 0, 1, 2, 2, 2 from the bottom.
		 */
		public void caculateSpaces(  ){
			for( int i = 0 ; i < N ; i++ ){
				for( int j = 0 ; j < M ; j++ ){
					if( i == 0 ){
						cells[i][j].spaceUnder = cells[i][j].checked ? 1 : 0;
					}else{
						cells[i][j].spaceUnder = cells[i-1][j].spaceUnder + 
								( cells[i][j].checked ? 1 : 0 );
					}
				}
			}
		}
		
		/**
		 * Shifts each surviving id down by its spaceUnder, walking rows upward so each target row
		 * is read before it is written, then refills the top spaceUnder rows with random ids. In
		 * the example above, row 3 moves to 1, row 4 moves to 2, and rows 3 and 4 are refilled.
		 */
		public void refresh(){
			caculateSpaces();

			for( int i = 0 ; i < N ; i++ ){
				for( int j = 0 ; j < M ; j++ ){ 
					if( !cells[i][j].checked && cells[i][j].spaceUnder > 0 ){
						cells[i - cells[i][j].spaceUnder][j].id = cells[i][j].id; 
					}
				}
			}
			
			for( int j = 0 ; j < M ; j++ ){
				for( int i = 0 ; i < cells[N-1][j].spaceUnder ; i++ ){
					cells[N - 1 - i][j].id = MathUtils.random( types -1);
				}
			}
			
		}
		
		public void reset(){
			for( int i = 0 ; i < N ; i++ ){
				for( int j = 0 ; j < M ; j++ ){
					cells[i][j].checked = false;
					cells[i][j].spaceUnder = 0;
				}
			}
			size = 0;
		}
		

		/**
		 * 位置格子
		 */
		class Cell{
			int id;
			boolean checked;
			int spaceUnder;
		}

	}

	
}
