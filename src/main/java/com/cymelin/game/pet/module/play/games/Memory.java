/*
 * Runs a card-matching game whose grid grows with gameLevel: init picks the grid size, type count
 * and preview time, and MemoryView.init deals shuffled pairs into card groups that
 * MemoryView.begin shows face up briefly. TouchListener passes each tapped card to
 * MemoryView.touchDown, which asks MemoryData.touchDown whether the second card of a pair matches,
 * then flips the cards back or counts the pair. When every pair is found, the listener waits 0.5
 * s, raises gameLevel, adds score and time, and calls init to deal the next board.
 */
package com.cymelin.game.pet.module.play.games;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.cymelin.game.TH;
import com.cymelin.game.pet.module.play.AbstractGame;
import com.cymelin.game.scene.action.THAction;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.utils.SceneUtil;

/**
 * 记忆翻戏
 * 
 *
 */
public class Memory extends AbstractGame{
	private static final float DUR1 = 1f;
	private static final float DUR2 = 3f;
	private static final int COUNT3 = 4;
	private static final int COUNT4 = 6;
	private static final int COUNT5 = 8;
	private static final int COUNT6 = 10;
	
	MemoryData data;
	MemoryView view;
	int levelN;
	int levelM;
	int levelTypes;
	float levelPosX;
	float levelPosY;
	/**
	 * Starts at 1 and rises after each cleared board; init reads it to choose the layout.
	 */
	int gameLevel;
	public Memory(THScene scene) {
		super(scene);
		gameLevel = 1;
		view = new MemoryView(data = new MemoryData(8, 8, 6),new TouchListener(), 
				TH.atlas.findRegion("game19"), TH.atlas.findRegion("game18"),getFoodRegions(1005));
	}
	/**
	 * Preview time falls linearly inside each tier toward 1 s, e.g. level 1 gives (4 - 1) * 2 / 4
	 * + 1 = 2.5 s and level 5 gives 2 s; from level 28 on it stays at 1 s.
	 */
	private void init(){
		if(gameLevel <= 4){
			levelN = 2;
			levelM = 3;
			levelTypes = 3;
			levelPosX = 1;
			levelPosY = 1;
			view.duration = (4 - gameLevel) * 2f / 4f + 1f;
		}else if(gameLevel <= 10){
			levelN = 2;
			levelM = 5;
			levelTypes = 5;
			levelPosX = 0;
			levelPosY = 1;
			view.duration = (10 - gameLevel) * 2f / 10f + 1f;
		}else if(gameLevel <= 18){
			levelN = 4;
			levelM = 3;
			levelTypes = 6;
			levelPosX = 1;
			levelPosY = 0;
			view.duration = (18 - gameLevel) * 2f / 18f + 1f;
		}else{
			levelN = 4;
			levelM = 5;;
			levelTypes = 9;
			levelPosX = 0;
			levelPosY = 0;
			if(28 - gameLevel > 0){
				view.duration = (28 - gameLevel) * 2f / 28f + 1f;
			}else{
				view.duration = 1f;
			}
		}
		// levelPosX and levelPosY offset the grid by whole 96 px cells: a 2 by 3 board moves one
		// cell on both axes, a 4 by 5 board not at all.
		float side = 96;
		view.setPosition(levelPosX*side,levelPosY*side + lineY);
		view.init(levelN,levelM,levelTypes);
		view.begin();
	}
	@Override
	public void startGame() {
		// A call while the game is running doesn't redeal the current board.
		if(!isRunning)init();
		super.startGame();
	}
	
	@Override
	public void checkSuccess() {
		
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return super.touchDown(screenX, screenY, pointer, button);
	}

	class MemoryData extends GameData {
		private int N;
		private int M;
		private int types;
		private int lastId;
		private int touchCount;
		private int rightCount;
		public MemoryData(final int N, final int M, int types) {
			super();
			this.N = N;
			this.M = M;
			this.types = types;
		}

		public void init(int N,int M,int types) {
			this.N = N;
			this.M = M;
			this.types = types;
			// The card count must be even so every card has a partner.
			if((N * M & 1)!=0)
				throw new IllegalArgumentException("N or M must be Even!");
			rightCount = 0;
			touchCount = 0;
			values.clear();
			// Each type gets the same even number of cards and the leftover cards become extra
			// pairs from type 0 up; e.g. 4 by 5 with 9 types gives num = 20 / 18 * 2 = 2 and rest
			// = 2, so type 0 gets four cards and types 1 to 8 two each.
			int num = N * M / (types << 1) * 2;
			int rest = N * M % (types << 1);
			int i = 0;
			for (i = 0; i < types; i++) {
				for (int j = 0; j < num; j++) {
					values.add(i);
				}
			}
			for (i = 0; i < rest / 2; i++) {
				values.add(i);
				values.add(i);
			}
			values.shuffle();
		}

		/**
		 * Odd touches store the first card; even touches compare it with this one. The same card
		 * can't be both touches, because front disables it once flipped.
		 */
		public boolean touchDown(int id) {
			boolean right = false;
			touchCount++;
			if((touchCount & 1) == 0){
				if(values.get(lastId) == values.get(id)){
					right = true;
					rightCount ++;
				}
			}else{
				lastId = id;
			}
			return right;
			
		}
		
	}
	class MemoryView extends GameView {
		private TextureRegion front;
		private TextureRegion back;
		private MemoryData data;
		private float duration = 0.2f;
		private Array<TextureAtlas.AtlasRegion> patterns;
		public MemoryView(MemoryData data, EventListener listener, TextureRegion front,
				TextureRegion back, Array<TextureAtlas.AtlasRegion> patterns) {
			super(data, listener);
			this.data = data;
			this.front = front;
			this.back = back;
			this.patterns = patterns;
		}

		/**
		 * Cards fill rows of M by index, e.g. id 4 with M = 3 is row 1, column 1. Both the bg and
		 * food images carry the id, so a touch on either identifies the card.
		 */
		public Group createCard(int id) {
			int row = id / data.M;
			int col = id % data.M;
			int value = data.values.get(id);
			final Group gcard = new Group();
			THImage image = new THImage(back);
			image.setScale(0.95f);
			image.setName("bg");
			image.id = id;
			gcard.addActor(image);
			
			THImage imageFood = new THImage(patterns.get(value));
			imageFood.setName("food");
			imageFood.id  = id;
			imageFood.setScale(0.7f);
			imageFood.setVisible(false);
			SceneUtil.setSameCenter(imageFood, image);
			gcard.addActor(imageFood);
			
			gcard.setBounds(image.getX(),image.getY(),image.getWidth(),image.getHeight());
			gcard.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
			
			
			
			setCenterAt(gcard, row, col, 5, 4);
			gameGroup.addActor(gcard);
			if (listener != null)
				gcard.addListener(listener);
			// Replaces an existing slot so actors stays indexed by card id.
			if (id < actors.size) {
				actors.set(id, gcard);
				} else {
				actors.add(gcard);
				}
			return gcard;
			}
		/**
		 * Old card groups are removed from their parent before the list is cleared, or they would
		 * remain on screen.
		 */
		public void init(int N,int M,int types){
			data.init(N,M,types);
			for(Actor card : actors){
				card.remove();
			}
			actors.clear();
			for (int i = 0; i < data.values.size; i++) {
				createCard(i);
			}
		}
		/**
		 * Disables touch at once so the card can't be tapped again while face up; only back
		 * re-enables it.
		 */
		public void front(final int id,float delay){
			final Group gcard = (Group)actors.get(id);
			int value = data.values.get(id);
			
			gcard.setTouchable(Touchable.disabled);
			gcard.addAction(Actions.delay(delay, Actions.sequence(
					Actions.run(new Runnable() {
						@Override
						public void run() {
							// Scaling to 0 before swapping images hides the swap, then the card
							// grows back to full size.
							gcard.setScale(0);
							gcard.findActor("food").setVisible(true);
							THImage image = (THImage)gcard.findActor("bg");
							image.setRegion(front);
						}
					}),
					Actions.scaleTo(1, 1, 0.1f),
					THAction.jelly(0.12f, 0.12f)
					)));
		}
		public void back(final int id,float delay){
			final Group gcard = (Group)actors.get(id);
			gcard.addAction(Actions.delay(delay, Actions.sequence(
					Actions.fadeOut(0.2f),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							gcard.findActor("food").setVisible(false);
							THImage image = (THImage)gcard.findActor("bg");
							image.setRegion(back);
						}
					}),
					Actions.fadeIn(0.1f),
					Actions.touchable(Touchable.enabled)
					)));
		}
		/**
		 * Each card flips up after a random delay of up to 0.4 s and flips back duration seconds
		 * after that, so every card is shown for the same time.
		 */
		public void begin(){
			for (int i = 0; i < data.values.size; i++) {
				float delay = MathUtils.random(0.4f);
				front(i, delay);
				back(i, duration + delay);
			}
			 gameGroup.addAction(Actions.sequence());
			
		}
		public void touchDown(THImage image){
			final int id = image.id;
			boolean right = data.touchDown(id);
			front(id, 0f);
			// Judged only on the second touch of a pair; a miss flips both cards back after 0.5 s
			// so the player can see them.
			if((data.touchCount & 1)==0){
				if(!right){
					back(data.lastId, 0.5f);
					back(id, 0.5f);
				}else{
					TH.sound.playSound("game_connect");

					// All pairs are found once rightCount reaches half the cards.
					if(data.rightCount ==  (data.N * data.M >> 1))
					{
						success = true;
					}
				}
			}
		}
	}
	class TouchListener extends ClickListener{
		
		@Override
		public boolean touchDown(InputEvent event, float x, float y,final int pointer, int button) {
			// Only the first pointer counts, and only hits on card images, which carry the card
			// id.
			if(pointer == 0)
			if(event.getTarget() instanceof THImage){
				view.touchDown((THImage)event.getTarget());
				// Checked after every handled touch; the 0.5 s delay lets the last flip play
				// before the board is redealt.
				if(data.rightCount ==  (data.N * data.M / 2)){
					addAction(Actions.delay(0.5f, Actions.run(new Runnable() {
						@Override
						public void run() {
							gameLevel++;
							addScore((int)property("g_4"));
							additionTime += property("t_4");
							init();
						}
					})));
				}
				return true;
			}
			return false;
		}
		
	}
}
