/*
 * Runs a match-three board. CandyData holds a grid of candy types indexed row then column, with
 * row 0 at the bottom. CandyView keeps one image actor per cell in a row-major list, and
 * TouchListener turns a drag into a swap of two neighbouring cells. After a swap the view tags
 * every run of three or more and scores it, drops the cells above into the gaps, fills the top
 * with random types, then scans again until no run is left. The shared canTouch flag stays false
 * during that whole cascade, so touches are ignored while candies move.
 */
package com.cymelin.game.pet.module.play.games;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Array;
import com.cymelin.game.TH;
import com.cymelin.game.pet.module.play.AbstractGame;
import com.cymelin.game.scene.actor.AnimaActor;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.utils.LogUtils;
import com.cymelin.game.utils.SceneUtil;

/**
 * 消灭糖果
 * 
 * 消除任意3颗或更多。。。
 * 
 */
public class Candy extends AbstractGame {

	CandyData data = new CandyData();
	CandyView view;

	public Candy(final THScene scene) {
		super(scene);
		Array<AtlasRegion> regions = new Array<AtlasRegion>();
		regions.add(TH.atlas.findRegion("10010001"));
		regions.add(TH.atlas.findRegion("10010002"));
		regions.add(TH.atlas.findRegion("10010004"));
		regions.add(TH.atlas.findRegion("10010008"));
		view = new CandyView(data, regions, new TouchListener());
		// Fills a 5 by 5 grid with 4 candy types. This also sets data.N and data.M, which
		// addBricks reads next, so it has to come first.
		view.init(5, 5, 4);
		view.setPosition(0, lineY);
		addBricks(data.N, data.M);
	}

	class CandyData extends GameData {

		public int M, N; // 列数、行数

		public int types; // 类型

		public Cell[][] cells; // 第几行 第几列

		public boolean canTouch;

		public boolean dirty; // 脏区域

		public int dirtySize; // 脏区域大小

		public CandyData() {
		}

		public void init(int N, int M, int types) {
			this.N = N;
			this.M = M;
			this.types = types;
			cells = new Cell[N][M];
			for (int i = 0; i < N; i++) {
				for (int j = 0; j < M; j++) {
					cells[i][j] = new Cell();
					cells[i][j].id = MathUtils.random(0, types - 1);
				}
			}
			dirtySize = 0;
			canTouch = true;
			dirty = false;
		}

		public boolean isValid(int row, int col) {
			return row < N && row >= 0 && col < M && col >= 0;
		}

		/** 两颗交换 */
		public boolean swap(int row, int col, int delRow, int delCol) {
			// Returns false and leaves the grid as it is when the neighbour at (row+delRow,
			// col+delCol) is off the board.
			boolean b = isValid(row + delRow, col + delCol);
			if (b) {
				int id = cells[row][col].id;
				cells[row][col].id = cells[row + delRow][col + delCol].id;
				cells[row + delRow][col + delCol].id = id;
			}
			return b;
		}

		/** 标记一个消除区域 */
		public void tagRemoveArea(int row, int col) {
			int id = cells[row][col].id;
			// Counts same-id neighbours in each direction. Checked cells are counted too, so runs that
			// cross are both found; tagWholeBoard starts only from unchecked cells, so no run is scored twice.
			int up = 0, right = 0, down = 0, left = 0;
			int tag = 0;
			// up counts matching cells in higher rows and down counts them in lower rows, so a
			// vertical run needs up+down >= 2, that is three cells including this one.
			int i = row + 1;
			while (isValid(i, col) && cells[i][col].id == id) {
				
				up++;
				i++;
			}
			i = row - 1;
			while (isValid(i, col) && cells[i][col].id == id) {

				down++;
				i--;
			}
			int j = col + 1;
			while (isValid(row, j) && cells[row][j].id == id) {

				right++;
				j++;
			}
			j = col - 1;
			while (isValid(row, j) && cells[row][j].id == id) {

				left++;
				j--;
			}
			dirtySize = 0;
			// 垂直方向
			if (up + down >= 2) {

				dirty = true;
				tag = up + down + 1;
				for (int k = -down; k <= up; k++) {
					cells[row + k][col].checked = true;
				}
				// Run length picks the reward. For example, up=1 and down=2 give tag 4, which
				// earns g_10_4 points and t_10_4 extra time. A run of 3 earns g_10_3 and no time,
				// and a run of 5 or more uses the _5 keys.
				addScore((int) (tag >= 5 ? property("g_10_5") : tag >= 4 ? property("g_10_4") : tag >= 3 ? property("g_10_3") : 0));
				Candy.this.additionTime += tag >= 5 ? property("t_10_5") : tag == 4 ? property("t_10_4") : 0;

			} // 水平方向
			// Tested apart from the vertical case, so a cell where two runs cross (an L or T
			// shape) scores both runs and marks both lines.
			if (right + left >= 2) {

				dirty = true;
				tag = right + left + 1;
				for (int k = -left; k <= right; k++) {
					cells[row][col + k].checked = true;
				}
				addScore((int) (tag >= 5 ? property("g_10_5") : tag >= 4 ? property("g_10_4") : tag >= 3 ? property("g_10_3") : 0));
				Candy.this.additionTime += tag >= 5 ? property("t_10_5") : tag == 4 ? property("t_10_4") : 0;
			}
		}

		/** 遍历整个板子，标记所有消除区域 */
		public void tagWholeBoard() {
			// Clears the checked flags from the previous pass first, so every cell is a starting
			// point again.
			reset();
			for (int i = 0; i < N; i++) {
				for (int j = 0; j < M; j++) {
					if (!cells[i][j].checked) {
						tagRemoveArea(i, j);
					}
				}
			}
		}

		/** 计算每一个格子下面的空格数量 */
		public void caculateSpaces() {
			// spaceUnder is a running count, up each column, of checked cells at or below that
			// row. With rows 1 and 2 checked, rows 0 to 4 get 0,1,2,2,2, and the top row's value
			// is how many cells the column lost.
			for (int i = 0; i < N; i++) {
				for (int j = 0; j < M; j++) {
					if (i == 0) {
						cells[i][j].spaceUnder = cells[i][j].checked ? 1 : 0;
					} else {
						cells[i][j].spaceUnder = cells[i - 1][j].spaceUnder + (cells[i][j].checked ? 1 : 0);
					}
				}
			}
		}

		/** 刷新消除后的area，更新每一个格子的id */
		public void refresh() {
			caculateSpaces();
			// Rows are walked bottom-up, so a cell is copied only into a slot whose old type has
			// already moved or been removed. In the example, row 3 lands in row 1 and row 4 in row
			// 2.
			for (int i = 0; i < N; i++) {
				for (int j = 0; j < M; j++) {
					if (!cells[i][j].checked && cells[i][j].spaceUnder > 0) {
						cells[i - cells[i][j].spaceUnder][j].id = cells[i][j].id;
					}
				}
			}
			// The top spaceUnder rows of each column (rows 4 and 3 in the example) then get fresh
			// random types.
			for (int j = 0; j < M; j++) {
				for (int i = 0; i < cells[N - 1][j].spaceUnder; i++) {
					cells[N - 1 - i][j].id = MathUtils.random(0, types - 1);
				}
			}
		}

		/** 重置标记 */
		public void reset() {
			for (int i = 0; i < N; i++) {
				for (int j = 0; j < M; j++) {
					cells[i][j].checked = false;
					cells[i][j].spaceUnder = 0;
				}
			}
			dirty = false;
			dirtySize = 0;
		}

		/**
		 * id indexes both regions and fruitColors; checked marks a cell for removal; spaceUnder is
		 * filled by caculateSpaces.
		 */
		class Cell {
			int id;
			boolean checked;
			int spaceUnder;
		}
	}

	class CandyView extends GameView {

		Array<AtlasRegion> regions;
		private static final float ANIMA_DUR = 0.09f;
		private static final int ANIMA_NUM = 3;

		/**
		 * ANIMA_DUR * ANIMA_NUM (0.27 s) is used below as the length of one burst and of one fall.
		 */
		AnimaPool juicePool = new AnimaPool(ANIMA_DUR, "juice", ANIMA_NUM);
		AnimaPool juiceePool = new AnimaPool(ANIMA_DUR, "juicee", ANIMA_NUM);
		Color[] fruitColors = new Color[] { Color.valueOf("f44525"), Color.valueOf("e8a80b"), Color.valueOf("f8e729"),
				Color.valueOf("7dc216") };
		CandyData data;
		public float delayTime = 0.2f;
		/**
		 * Types saved before data.refresh overwrites them, so each burst is tinted with the colour
		 * of the candy that was removed.
		 */
		int[][] lastIds;

		public CandyView(CandyData data, Array<AtlasRegion> regions, EventListener l) {
			super(data, l);
			this.data = data;
			this.data.types = Math.min(data.types, regions.size);
			this.regions = regions;
		}

		public void init(int N, int M, int types) {
			data.init(N, M, types);
			lastIds = new int[data.N][data.M];
			// Integer division gives 480/5 = 96 pixels per cell; TouchListener uses the same side
			// to map touches to cells.
			distance = 480 / M;
			int size = data.N * data.M;
			for (int i = 0; i < size; i++) {
				createDot(i);
			}
		}

		public THImage createDot(int id) {
			// With M=5, id 7 gives row 1 and col 2, which matches get's index M*row+col.
			int row = id / data.M;
			int col = id % data.M;
			THImage actor = createImage(regions.get(data.cells[row][col].id), id);
			setCenterAt(actor, row, col, data.N, data.M);
			return actor;
		}

		public Actor get(int row, int col) {
			return actors.get(data.M * row + col);
		}

		/** 两颗交换 */
		public boolean swap(int row, int col, int delRow, int delCol, float delay) {
			boolean b = data.swap(row, col, delRow, delCol);
			if (b) {
				get(row, col).addAction(Actions.delay(delay, Actions.moveBy(distance * delCol, distance * delRow, delayTime)));
				get(row + delRow, col + delCol).addAction(
						Actions.delay(delay, Actions.moveBy(-distance * delCol, -distance * delRow, delayTime)));
				// Swapping the list entries keeps each actor at the index of the cell it now
				// shows.
				actors.swap(data.M * row + col, (row + delRow) * data.M + col + delCol);
			}
			return b;
		}

		/** 开始走下一趟 */
		public void go(final boolean afterSwap) {
			// Works in a loop with refresh: each refresh ends by scheduling go(false), so cascades
			// go on until a scan finds no run, and only then is touch turned back on.
			data.tagWholeBoard();
			if (data.dirty) {
				refresh(afterSwap);
			} else {
				data.canTouch = true;
			}
		}

		/** 刷新 */
		public void refresh(final boolean afterSwap) {
			// 备份
			for (int i = 0; i < data.N; i++) {
				for (int j = 0; j < data.M; j++) {
					lastIds[i][j] = data.cells[i][j].id;
				}
			}
			data.refresh();

			TH.sound.playSound("game_remove");
			// After a swap this waits delayTime, so the swap slide ends before anything bursts.
			gameGroup.addAction(Actions.delay(afterSwap ? delayTime : 0, Actions.run(new Runnable() {
				public void run() {
					for (int i = 0; i < data.N; i++) {
						for (int j = 0; j < data.M; j++) {
							final int id = data.M * i + j;
							// Each removed cell gets a tinted juice effect and a second effect.
							// Both go back to their pools after 0.27 s, and the candy actor is
							// taken off the board at once.
							if (data.cells[i][j].checked) {
								final AnimaActor juice = juicePool.obtain();
								juice.setColor(fruitColors[lastIds[i][j]]);
								SceneUtil.setSameCenter(juice, actors.get(id));
								actors.get(id).getParent().addActor(juice);
								juice.play(false);
								final AnimaActor juicee = juiceePool.obtain();
								SceneUtil.setSameCenter(juicee, actors.get(id));
								actors.get(id).getParent().addActor(juicee);
								juicee.play(false);
								gameGroup.addAction(Actions.delay(ANIMA_DUR * ANIMA_NUM, Actions.run(new Runnable() {
									public void run() {
										juice.remove();
										juicee.remove();
										juicePool.free(juice);
										juiceePool.free(juicee);
									}
								})));
								actors.get(id).remove();
							}
							// A surviving cell slides down spaceUnder cells once the bursts end.
							// Its actor is stored at the slot it falls into, which the bottom-up
							// order has already emptied.
							if (!data.cells[i][j].checked && data.cells[i][j].spaceUnder > 0) {
								actors.get(id).addAction(
										Actions.delay(
												ANIMA_DUR * ANIMA_NUM,
												Actions.moveBy(0, -distance * data.cells[i][j].spaceUnder, ANIMA_DUR * ANIMA_NUM,
														new Interpolation.SwingOut(0.1f))));
								int fallId = (i - data.cells[i][j].spaceUnder) * data.M + j;
								actors.set(fallId, actors.get(id));
							}

						}
					}
					// New candies take the top slots of each column. They start raised by the
					// number of cells removed and stay hidden until their drop begins, so they
					// appear to fall in from above.
					for (int j = 0; j < data.M; j++) {
						for (int i = 0; i < data.cells[data.N - 1][j].spaceUnder; i++) {
							THImage dot = createDot((data.N - 1 - i) * data.M + j);
							dot.moveBy(0, distance * data.cells[data.N - 1][j].spaceUnder);
							dot.setVisible(false);
							dot.addAction(Actions.sequence(
									Actions.delay(ANIMA_DUR * ANIMA_NUM),
									Actions.visible(true),
									Actions.moveBy(0, -distance * data.cells[data.N - 1][j].spaceUnder, ANIMA_DUR * ANIMA_NUM,
											new Interpolation.SwingOut(0.1f))));
						}
					}
					// The next scan runs 0.9 s later during a cascade, or delayTime plus 0.2 s
					// after a swap.
					gameGroup.addAction(Actions.sequence(Actions.delay(afterSwap ? delayTime : 0.7f),
							Actions.delay(0.2f), Actions.run(new Runnable() {
								@Override
								public void run() {
									go(false);
								}
							})));
				}
			})));
		}

		public void reset() {
			data.reset();
		}
	}

	class TouchListener extends ActorGestureListener {
		int row, col;
		boolean valid;

		public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
			// Only the first pointer starts a drag, and only while the board is idle. The touched
			// cell comes from the touch position relative to the board.
			if (pointer == 0 && data.canTouch) {
				valid = true;
				float side = 480 / data.M;
				row = (int) ((touch.y - view.gameGroup.getY()) / side);
				col = (int) ((touch.x - view.gameGroup.getX()) / side);
			} else {
				valid = false;
			}
			super.touchDown(event, x, y, pointer, button);
		}

		public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
			// Clearing valid allows one swap per gesture. The larger axis of the drag wins, and
			// ties go horizontal; for example, deltaX=-5 and deltaY=2 give row 0 and col -1, a
			// swap with the left neighbour.
			if (data.canTouch && valid) {
				data.canTouch = false;
				valid = false;
				int row = deltaY > 0 ? 1 : -1, col = deltaX > 0 ? 1 : -1;
				if (Math.abs(deltaY) - Math.abs(deltaX) > 0)
					col = 0;
				else
					row = 0;
				boolean b = view.swap(this.row, this.col, row, col, 0);
				LogUtils.log(Candy.class, "row:" + row + "\tcol:" + col);
				if (b) {
					view.go(true);
					// When no run formed, go has already turned touch back on, and the reverse
					// swap waits delayTime so it starts when the first slide ends.
					if (!data.dirty) {
						view.swap(this.row + row, this.col + col, -row, -col, view.delayTime);
					}
				} else {
					// The neighbour is off the board, so nothing moved and touch is allowed again.
					data.canTouch = true;
				}
			}
			super.pan(event, x, y, deltaX, deltaY);
		}
	}

	@Override
	public void checkSuccess() {
	}
}
