/*
 * Runs a stair-climbing game where a click on either half of the screen makes the egg hop to the
 * step up-left or up-right of it. Upvalues keeps every step value in one flat array, with rows of
 * N and N-1 steps alternating, plus the egg's index pos. UpstairsView turns each index into a
 * positioned image. A click first updates pos and appends a row, then animates the hop. When the
 * hop ends, a coin on the step is scored, and a nonzero step falls away with the egg, which is
 * then put on the other step of that row; canJump blocks clicks in between.
 */
package com.cymelin.game.pet.module.play.games;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Pool;
import com.cymelin.game.TH;
import com.cymelin.game.pet.module.play.AbstractGame;
import com.cymelin.game.scene.action.OnceAction;
import com.cymelin.game.scene.action.THAction;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.scene.listener.ClickActorListener;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.utils.SceneUtil;

import java.util.HashMap;
import java.util.Map;

public class Upstairs extends AbstractGame {
    // 玩法：上楼梯，点击左右按钮，蛋跳到左上或右上的台阶；落在值为0的台阶上安全，
    // 否则台阶和蛋一起掉落，蛋回到原来的位置。踩到金币加分
    UpstairsView view;
    // 台阶数据
    Upvalues data;
    // 按台阶编号保存的金币，拾起后删除
    Map<Integer, Actor> coins = new HashMap<Integer, Actor>();
    /**
     * Cleared by a pooled JumpAction when a hop starts and set again once the egg has landed or
     * been reset; clicks are ignored while it is false.
     */
    boolean canJump = true;
    
    /**
     * Each obtained JumpAction is given this pool, so libGDX can hand it back when the action is
     * removed from the egg.
     */
    Pool<JumpAction> jumpPool = new Pool<JumpAction>() {
	@Override
	protected JumpAction newObject() {
	    return new JumpAction();
	}
    };
    
    
    
    public Upstairs(THScene scene) {
	super(scene);
	// Four steps per full row, so a two-row group holds 2*4-1 = 7 values; with two types a step is
	// either 0 or 1.
	data = new Upvalues(4, 2);
	// Step value v is drawn with stairRegions[v], so the regions passed here must cover every
	// value below types.
	view = new UpstairsView(data, 160, TH.atlas.findRegion("game_jump1"),
		TH.atlas.findRegion("game13"));
	view.setPosition(0, lineY);
    }

    @Override
    public void checkSuccess() {
	// 上楼梯没有终点
    }
    
    private JumpAction jumpAction(boolean canJump){
	JumpAction action=jumpPool.obtain();
	action.setPool(jumpPool);
	action.setCanJump(canJump);
	return action;
    }
    
    @Override
    protected void running(float delta) {
	super.running(delta);
	// Keeps the egg drawn above steps and coins that are added to gameGroup after it.
	view.act();
    }
    
    class JumpAction extends OnceAction{
	private boolean canJump;

	public boolean isCanJump() {
	    return canJump;
	}

	public void setCanJump(boolean canJump) {
	    this.canJump = canJump;
	}

	@Override
	public void run() {
	    // Copies its own flag into the game's canJump when it runs, which places the flag change
	    // at a chosen point in an action sequence.
	    Upstairs.this.canJump=canJump;
	}
    }
    
    class OperateListener extends ClickActorListener {
	@Override
	public void clicked(InputEvent event, float x, float y) {
	    super.clicked(event, x, y);
	    if(canJump){
		// Direction comes from which half of the 800-wide screen was touched, not from which
		// button fired, since both buttons share this listener.
		boolean lastJumpLeft = Upstairs.this.touch.x < 400 ? true : false;
		// For N=4, pos%7 == 0 is the leftmost and pos%7 == 3 the rightmost step of a full row;
		// staggered rows have steps on both sides, so they never block.
		if((lastJumpLeft&&data.pos%(data.N*2-1)==0)
			||!lastJumpLeft&&data.pos%(data.N*2-1)==data.N-1){
		    // 碰到边界处，当前无法跳
		}else{
		    // pos changes here, before any animation, so the landing callback below reads the step
		    // being landed on.
		    view.jump(lastJumpLeft);
		    // The world scrolls down delH while the egg rises delH net (delH+60, then -60), so the
		    // egg keeps its screen height; its sideways move of distance/2, 100 for N=4, reaches
		    // the staggered step.
		    view.gameGroup.addAction(Actions.moveBy(0, -view.delH, 0.1f));
		    view.egg.addAction(Actions.sequence(jumpAction(false),Actions.parallel(
				THAction.jelly(0.12f, 0.07f),
				Actions.sequence(
				    		Actions.moveBy((lastJumpLeft?-1:1)*view.distance/2, view.delH+60, 0.1f),
				    		Actions.moveBy(0, -60, 0.01f)
				    		)
				    ),
				    Actions.run(new Runnable() {
						@Override
						public void run() {
						    // 当前坐标
						    final int vv=data.pos;
						    // Coins sit only on value-0 steps and are keyed by step index, so
						    // dropping the map entry stops the same coin from scoring twice.
						    if(coins.get(vv)!=null){
							coins.get(vv).remove();
							coins.remove(vv);
							Upstairs.this.addScore(1);
							
						    }
						    if(data.values.get(data.pos)!=0){
							// 台阶和蛋一起下落并淡出
							view.actors.get(data.pos).addAction(Actions.parallel(
								Actions.moveBy(0, -1500, 0.8f,Interpolation.pow2In),Actions.fadeOut(0.5f)));
							view.egg.addAction(Actions.sequence(

								Actions.parallel(
								Actions.moveBy(0, -1000, 0.8f,Interpolation.pow2In),Actions.fadeOut(0.5f)),
								
								Actions.run(new Runnable() {
								    @Override
								    public void run() {
									// Left jump from p reaches p+N-1 and reset gives p+N, the
									// up-right step. If the step left was 0, the row rules make
									// one of its two upper steps 0, so this one is 0 whenever the
									// chosen one is not.
									view.resetPos();
									// Undoes the 1000 drop of the fall so the egg sits at landing
									// height again.
									view.egg.moveBy(0, 1000);
									view.egg.getColor().a=1;
									canJump=true;
								    }
								})
								
								
								));
							
							
						    }else{
							canJump=true;
						    }
						}
					    })
				    ));
		    
		}
	    }

	}
    }

    /**
     * distance, len and delH must be set before init runs, since creatOne reads them, which is why
     * init comes last in the constructor.
     */
    class UpstairsView extends GameView {
	// 玩家的蛋
	public THImage egg;
	public THImage step1 = new THImage(TH.atlas.findRegion("game_jump1step"));
	public THImage step2 = new THImage(TH.atlas.findRegion("game_jump2step"));

	Upvalues data;
	private TextureRegion[] stairRegions;
	private final float delH, distance, len;

	public UpstairsView(Upvalues data, int delH, TextureRegion... stairRegions) {
	    super(data, null);
	    Upstairs.this.comGroup.addActor(step1);
	    Upstairs.this.comGroup.addActor(step2);
	    OperateListener operateListener=new OperateListener();
	    step1.addListener(operateListener);
	    step2.addListener(operateListener);
	    SceneUtil.setCenterPosition(step1, 82, 70);
	    SceneUtil.setCenterPosition(step2, 705, 70);
	    this.data = data;
	    
	    egg = new THImage(TH.atlas.findRegion("start_blue"));
	    egg.setScale(0.8f);
	    gameGroup.addActor(egg);
	    SceneUtil.setCenterPosition(egg, 400, 70);
	    
	    
	    
	    
	    this.delH = delH;
	    this.stairRegions = stairRegions;
	    
	    // With N=4 each column is 200 wide and a step 170 wide, leaving 15 on each side.
	    distance = (float) 800 / data.N;
	    len = distance - 30;
	    // 生成初始10层
	    init(10);
	}

	/**
	 * For N=4, id 5 gives group 0, in-group 5, row 1, column 1, so x = (0.5+1)*200+15 = 315 and y
	 * = 160*2 = 320.
	 */
	public THImage creatOne(int id) {
	    THImage image = createImage(stairRegions[data.values.get(id)], id);
	    // 两行为一组，组的序号
	    int a = id / (2 * data.N - 1);
	    // 组内的序号
	    int b = id % (2 * data.N - 1);

	    // 行号
	    int c = a * 2 + (b >= data.N ? 1 : 0);

	    // 列号
	    int d = b >= data.N ? b - data.N : b;

	    // 奇数行错开半个台阶
	    image.setPosition((((c & 1) == 0 ? 0 : 0.5f) + d) * distance + (distance - len)
		    / 2, delH * (c + 1));
	    image.setWidth(len);
	    image.setScale(0.7f);
	    
	    // 如若生成金币
	    if (data.values.get(id)==0&&MathUtils.random(0, 5) == 0) {
		THImage coin = new THImage(TH.atlas.findRegion("shop_gold"));
		SceneUtil.setSameCenter(coin, image);
		coin.moveBy(0, 20);
		coin.setScale(0.5f);
		gameGroup.addActor(coin);
		coins.put(id, coin);
	    }

	    return image;
	}

	/**
	 * Creates images only for the indices from the returned offset to the end, the row just added.
	 */
	public void generateOneLayer() {
	    int offset = data.generateOneLayer();
	    for (int i = offset; i < data.values.size; i++) {
		creatOne(i);
	    }
	}

	public void init(int initNum) {
	    for (int i = 0; i < initNum; i++) {
		generateOneLayer();
	    }
	}
	
	public void jump(boolean lastJumpLeft){
	    data.jump(lastJumpLeft);
	    // One row is added per hop, so the rows ahead of the egg stay as many as after init(10).
	    generateOneLayer();
	}
	
	public void resetPos(){
	    data.resetPos();
	    // Shifts the egg a full step toward the side it did not hop to, matching pos moving one
	    // index in the same row.
	    egg.moveBy(data.lastJumpLeft?distance:-distance, 0);
	}
	
	public void act(){
	    egg.toFront();
	}
    }

    /**
     * Even rows hold N values and odd rows N-1, so each two-row group spans 2N-1 indices.
     */
    class Upvalues extends GameData {
	

	private int N;
	private int levelSize;
	private int level;
	private int types;
	int pos;
	private boolean lastJumpLeft;

	public Upvalues(int N, int types) {
	    super();
	    this.N = N;
	    this.types = types;
	    // -N/2 is -2 for N=4, so a left hop (+3) lands on index 1 and a right hop (+4) on index 2,
	    // the middle steps of row 0.
	    pos = -N /2;
	}

	public int generateOneLayer() {
	    int offset = 0;
	    if (levelSize == 0) {
		// 第一行
		for (int j = 0; j < N; j++) {
		    values.add(MathUtils.random(1, types-1));
		}
		// One middle step of the first row becomes 0, so the first hop always has a safe choice.
		if (MathUtils.randomBoolean()) {
		    values.set((N - 1) / 2, 0);
		} else {
		    values.set(N / 2, 0);
		}
		levelSize++;
		return offset;
	    }
	    // levelSize!=0
	    boolean isOrigin = (levelSize & 1) == 0;

	    // 本行在values中的起始下标
	    offset = (levelSize >> 1) * (2 * N - 1) + (isOrigin ? 0 : N);

	    // random(4) is 0 one time in five, adding extra value-0 steps.
	    int end = N + offset - 1, limit = 4;

	    // In both row kinds j-N is the step below-left of j; a 0 there forces j to 0 unless j's
	    // left neighbour (peek) is already 0.
	    if (!isOrigin) {
		// 错开的行，生成N-1个
		Boolean flag = (values.get(offset - N) == 0 ) ? true
			: false;
		values.add(flag ? 0 : MathUtils.random(types - 1));
		for (int j = offset + 1; j < end; j++) {
		    flag = (values.get(j - N) == 0 &&  values.peek() != 0) ? true
			    : false;
		    values.add(flag ? 0
			    : (MathUtils.random(limit) == 0 ? 0 : MathUtils
				    .random(1, types - 1)));

		}
		// 上一行最后一个为0时，本行最后一个也为0
		if (values.get(offset - 1) == 0) {
		    values.set(values.size - 1, 0);
		}

	    } else {
		// 不错开的行，生成N个
		values.add((MathUtils.random(limit) == 0 ) ? 0 : MathUtils.random(1, types-1));
		for (int j = offset + 1; j < end; j++) {
		    Boolean flag = ( values.get(j - N) == 0 && 
			     values.get(j - 1) != 0) ? true : false;
		    values.add(flag ? 0
			    : (MathUtils.random(limit) == 0 ? 0 : MathUtils
				    .random(1, types-1)));
		}
		// The last step of a full row has only the last staggered step below it, so the same rule
		// is applied to that one step.
		values.add(((values.get(end - N) == 0 && values.peek() != 0)
			|| MathUtils.random(limit) == 0) ? 0 : MathUtils.random(1, types-1));
	    }
	    levelSize++;
	    return offset;
	}
	
	
	/**
	 * From index 1, a left hop goes to 4 and a right hop to 5, both in row 1.
	 */
	public void jump(boolean lastJumpLeft){
	    level++;
	    pos+=lastJumpLeft?N-1:N;
	    this.lastJumpLeft=lastJumpLeft;
	}
	
	public void resetPos(){
	    pos+=lastJumpLeft?1:-1;
	}

    }

}
