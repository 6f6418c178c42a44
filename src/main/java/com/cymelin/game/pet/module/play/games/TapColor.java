/*
 * Runs a colour-flip puzzle: TapColorData holds a grid in which each value is one of two chosen
 * colour ids, and a click flips one cell to the other colour. TouchListener passes clicks to
 * TapColorView.click, filtered by the tutorial while one is running. The view swaps the sprite and
 * plays a splash. Once every cell matches, it scores, raises the level and builds a new random
 * grid after a short delay. Grid actors are indexed by the same row-major position as values.
 */
package com.cymelin.game.pet.module.play.games;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.cymelin.game.TH;
import com.cymelin.game.pet.Tutorial;
import com.cymelin.game.pet.data.Colors;
import com.cymelin.game.pet.module.play.AbstractGame;
import com.cymelin.game.pet.role.Pet;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.scene.listener.ClickActorListener;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.utils.SceneUtil;

/**
 * 开花变色
 */
public class TapColor extends AbstractGame {

	/**
	 * Three colour ids; the view's constructor caps this at colors.length.
	 */
	TapColorData data = new TapColorData(3);
	TapColorView view = new TapColorView(data, getGameRegions("game_tap", 5 ),
			 new TouchListener() );
	
	public TapColor(THScene scene) {
		super(scene);
		// The first level is always a 2 by 2 grid.
		view.init( 2, 2 );	
		view.setPosition(0, lineY);
		
	}

	@Override
	public void checkSuccess() {
		
	}

	class TapColorView extends GameView {

		public TapColorData data;
		Array<AtlasRegion> regions;
		protected Color[] tapColors = Colors.flowColors;

		public TapColorView(TapColorData _data,Array<AtlasRegion> regions,
				EventListener listener) {
			super(_data, listener);
			this.data = _data;
			this.regions = regions;
			this.data.types = Math.min( _data.types , colors.length );
			size( 60 );
		}
		
		public void init( int _N , int _M ){
			data.init( _N , _M);
			for( int i = 0 ; i < _N * _M ; i++ ){
				createDot( i );
			}
		}
		
		public THImage createDot( int index ){

			int row = index / data.M;
			int col = index % data.M;
			THImage dot = createImage(regions.get( data.values.get(index) ), index );
			// Integer division happens before widening: with M 4, dx is 480 / 5 = 96 and columns
			// sit at 96, 192, 288 and 384, leaving one step of margin at each edge.
			float dx =  480 / ( data.M + 1 );
			float dy =  480 / ( data.N + 1 );

			SceneUtil.setCenterPosition(dot, ( col + 1 ) * dx , ( row + 1 ) * dy);
			
			return dot;
		}

		/**
		 * 点踩
		 */
		protected Pet createTapPet(int index ){

			Pet pet = super.createPet( 70,  "breath" , "sweet", index);
			pet.setSelfColor( tapColors[ data.values.get(index) ] );
			int row = index / data.M;
			int col = index % data.M;
			float dx = ( 480 / ( data.M + 1 ));
			// Spaced across like the dots, but rows are fixed 90 apart, with the first centred at
			// 45.
			SceneUtil.setCenterPosition(pet, ( col  + 1f ) * dx ,  90 * ( row + .5f) );
			return pet;
		}
		
		/**
		 * 点踩效果
		 */
		void createTapSpot( Actor actor , int index ) {
			// The splash takes the cell's colour after the flip, because click updates data before
			// calling this. It grows from half size, fades and removes itself while the cell is
			// hidden for 0.16 s.
			THImage image = new THImage( TH.atlas.findRegion("game_tapcolor_spot") );
			image.setColor( tapColors[ data.values.get(index) ] );
			gameGroup.addActor( image );
			image.setScale( .5f );
			SceneUtil.setSameCenter( image, actor );
			image.addAction( Actions.sequence(
					Actions.scaleTo(1, 1 , .08f ) ,
					Actions.fadeOut( .1f ),
					Actions.removeActor()
				) );
			actor.addAction( Actions.sequence(
					Actions.visible( false ),
					Actions.delay( .16f ),
					Actions.visible( true )
			) );
		}
		
		/**
		 * 更新
		 */
		public void click(int index ){
			data.click( index );
			float x = SceneUtil.getCenterPosition( actors.get(index) ).x;
			float y = SceneUtil.getCenterPosition( actors.get(index) ).y;
			
			// Actors are THImages made by createDot, so the sprite is swapped in place to match
			// the flipped value.
			THImage img =  (THImage)actors.get(index);
			img.setRegion(regions.get( data.values.get(index) ));
			
			createTapSpot( actors.get(index), index );
			
			if( data.checkSuccess() ){
				data.level++;
				for (Actor actor : actors) {
					actor.remove();
				}
				actors.clear();

				addScore( (int)property("g_8"));
				additionTime += property("t_8");
				
				// The level is raised first, so the sixth win gives ll 1. Ranges are inclusive: ll
				// 0 gives 1-3 rows by 2-3 columns, ll 1 gives 2-5 by 2-4, and ll 2 or more gives
				// 3-6 by 3-4.
				final int ll = data.level / 6; 
				final int i1 = ll == 0 ? 1 : ll == 1 ? 2 : 3;
				final int i2 = ll == 0 ? 3 : ll == 1 ? 5 : 6;
				final int i3 = ll == 0 ? 2 : ll == 1 ? 2 : 3;
				final int i4 = ll == 0 ? 3 : ll == 1 ? 4 : 4;
				
				// Rebuilding waits 0.3 s so the last splash can play on an empty board.
				gameGroup.addAction( Actions.delay(0.3f , Actions.run( new Runnable() {
					
					@Override
					public void run() {
						init( MathUtils.random(i1, i2) , MathUtils.random(i3, i4));
					}
				})) );
			}
		}
		
	}
	
	class TouchListener extends ClickActorListener{
		@Override
		public void clicked(InputEvent event, float x, float y) {
			Tutorial.ajc$inlineAccessMethod$com_cymelin_game_pet_Tutorial$com_cymelin_game_pet_Tutorial$println("location: TapColor.java:49");
			
			// While a tutorial runs, only clicks it allows reach the view, and the tutorial is
			// told of each one afterwards.
			if( TH.tutorial.isTutorialBegin() && TH.tutorial.isTutorial() ){
				if( TH.tutorial.isEnable(event, x, y)  ){
					Tutorial.ajc$inlineAccessMethod$com_cymelin_game_pet_Tutorial$com_cymelin_game_pet_Tutorial$println("c enabled");
					
					int id = ((THImage)event.getListenerActor()).id ;
					view.click( id );
					super.clicked(event, x, y);
					TH.tutorial.tutorialDo(event, x, y);
					
				}else{
					Tutorial.ajc$inlineAccessMethod$com_cymelin_game_pet_Tutorial$com_cymelin_game_pet_Tutorial$println("c disabled");
				}
			}else{
				int id = ((THImage)event.getListenerActor()).id ;
				view.click( id );
				super.clicked(event, x, y); 
			}
		}
	}

	
	class TapColorData extends GameData{
		public int M;
		public int N;
		
		public int types;
		
		private int level;
		
		public TapColorData( int _types ) {
			types = _types;
		}
		
		/**
		 * Needs types of at least 2, or the loop drawing two never ends. Positions 0 and 1 are
		 * always one and two, so a new grid is never already solved; the rest are split by coin
		 * flip.
		 */
		public void init(int _N , int _M) {
			N = _N;
			M = _M;
			one = MathUtils.random( types -1 );
			do{
				two = MathUtils.random( types -1 );
			}while( two == one );

			values.clear();
			
			values.add(one);
			values.add(two);
			
			for( int i = 2 ; i < N * M ; i++ ){
				if( MathUtils.randomBoolean() ){
					values.add( one );
				}else{
					values.add( two );
				}
			}
		}
		
		public int one;
		public int two;
		
		/**
		 * Every value is one or two, so a click toggles between them.
		 */
		public void click(int index) {
			int color = values.get( index );
			if( color == one ){
				values.set( index , two );
			}else{
				values.set( index , one );
			}
		}

		/**
		 * 所有方块都变成相同颜色,游戏成功
		 */
		public boolean checkSuccess() {
			boolean ret = true;
			for( int i = 0 ; i < N * M ; i++ ){
				// intValue compares the numbers, not the boxed objects.
				if( values.get(i).intValue() != values.get(0).intValue() ){
					ret = false;
					break;
				}
			}
			return ret;
		}
		
	}
}
