/*
 * Lets pointer 0 drag the listener's actor while keeping its position inside [x1,x2] by [y1,y2].
 * It also records the drag velocity and can return the actor to its start position on release.
 * Local touch coordinates are scaled and rotated into parent-space offsets so the actor follows
 * the finger even when it is scaled or rotated. touchDown records the start position and grab
 * point, touchDragged moves and clamps, and touchUp optionally starts the return through
 * targetReturn.
 */
package com.cymelin.game.scene.listener;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * 可拖动的监听器, 并限制拖动范围
 */
public class MoveXYLimit extends ClickListener{
	private float x1, x2, y1, y2;
	protected float downX, downY;
	private float initX, initY;
	private boolean isReturn;
	protected BackType backType;
	private float duration;
	private Interpolation interpolation;
	
	/** 速度X,Y */
	private Vector2 velocity = new Vector2();
	private long time;

	/**
	 * 默认无限制
	 */
	public MoveXYLimit(boolean isReturn) {
		// The default bounds are effectively unbounded in both axes.
		x1 = -Float.MAX_VALUE;
		x2 = Float.MAX_VALUE;
		y1 = -Float.MAX_VALUE;
		y2 = Float.MAX_VALUE;
		this.isReturn = isReturn;
	}
	
	public MoveXYLimit(float x1, float x2, float y1, float y2, boolean isReturn) {
		// Bounds can be given in either order. For example, (100, 0) becomes x1 = 0 and x2 = 100.
		this.x1 = Math.min(x1, x2);
		this.x2 = Math.max(x1, x2);
		this.y1 = Math.min(y1, y2);
		this.y2 = Math.max(y1, y2);
		this.isReturn = isReturn;
	}
	

	/**
	 * 以actor当前位置为基准设置拖动范围
	 */
	public MoveXYLimit(Actor self, float delX1, float delX2, float delY1, float delY2, boolean isReturn){
		// The bounds are offsets from the actor's position at construction time, not from its
		// position when a drag starts.
		this(self.getX() + delX1, self.getX() + delX2, self.getY() + delY1, self.getY() + delY2, isReturn);
	}
	
	public float getInitX() {
		return initX;
	}
	
	public float getInitY() {
		return initY;
	}
	
	public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
		if(pointer == 0){
			Actor actor = event.getListenerActor();
			float ss = actor.getScaleX();
			float sc = actor.getScaleY();
			float r = actor.getRotation() * MathUtils.degreesToRadians;
			// Converts the local touch point to an offset from the actor's origin: scale first,
			// then rotate. At 90 degrees and scale 1, local (10, 0) becomes (0, 10).
			x = x * ss;
			y = y * sc;
			float xx = (float)(Math.cos(r) * x - Math.sin(r) * y);
			float yy = (float)(Math.cos(r) * y + Math.sin(r) * x);
			x = xx;
			y = yy;
			initX = actor.getX();
			initY = actor.getY();
			// downX and downY hold the grab point in parent coordinates. Each drag moves the actor
			// by how far this point has shifted.
			downX = initX + x;
			downY = initY + y;
		}
		// The velocity timer restarts on every touch down, including for other pointers.
		time = System.currentTimeMillis();
		return super.touchDown(event, x, y, pointer, button);
	}
	
	public void touchDragged (final InputEvent event, float x, float y, int pointer) {
		if(pointer == 0){
			Actor actor = event.getListenerActor();
			float ss = actor.getScaleX();
			float sc = actor.getScaleY();
			float r = actor.getRotation() * MathUtils.degreesToRadians;
			x = x * ss;
			y = y * sc;
			float xx = (float)(Math.cos(r) * x - Math.sin(r) * y);
			float yy = (float)(Math.cos(r) * y + Math.sin(r) * x);
			x = xx;
			y = yy;
			//X
			float newX = actor.getX() + x - downX;
			// Clamps the move so that the actor's x plus newX stays between x1 and x2.
			if(actor.getX() + newX > x2){
				newX = x2 - actor.getX();
			}else if(actor.getX() + newX < x1){
				newX = x1 - actor.getX();
			}
			
			actor.setX(actor.getX() + newX);
			// The grab point advances by the move actually applied, so the next drag measures from
			// there.
			downX += newX;
			
			//Y
			float newY = actor.getY() + y - downY;
			if(actor.getY() + newY > y2){
				newY = y2 - actor.getY();
			}else if(actor.getY() + newY < y1){
				newY = y1 - actor.getY();
			}
			
			actor.setY(actor.getY() + newY);
			downY += newY;
			
			//calculate velocity
			long current_time = System.currentTimeMillis();
			// Skipped when two events fall in the same millisecond, which avoids dividing by zero.
			if(current_time != time){
				// Distance per millisecond, scaled to per second. For example, 5 units in 16 ms
				// gives 312.5 units per second.
				velocity.set(newX / (current_time - time), newY / (current_time - time));
				velocity.scl(1000);
				time = current_time;
			}
		}
		
		super.touchDragged(event, x, y, pointer);
	}
	
	/** 返回拖动速度 */
	public Vector2 getVelocity(){
		return velocity;
	}
	
	public void setDuration(float duration) {
		this.duration = duration;
	}
	
	/**
	 * MoveXYLimit 使用其他构造函数初始化后可调用此方法设置松手后返回原点
	 */
	public void setReturn(BackType backType, float duration, Interpolation interpolation){
		// Turns on the return even if the constructor turned it off. A duration of 0 makes it snap
		// back.
		this.isReturn = true;
		this.backType = backType;
		this.duration = duration;
		this.interpolation = interpolation;
	}
	
	public static enum BackType{
		DIRECT, VERTICAL, HORIZONTAL;
	}
	
	
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		// Releases from other pointers are ignored entirely, including the base touchUp.
		if(pointer == 0){
			if(isReturn){
				targetReturn(event.getListenerActor());
			}
			super.touchUp(event, x, y, pointer, button);
		}
	}
	
	public void targetReturn(Actor actor) {
		// Touch is disabled during the return so that a new drag cannot start mid-animation.
		actor.setTouchable(Touchable.disabled);
		// With only the constructor's return flag and no duration set, duration is 0, so the actor
		// snaps back instantly.
		if(duration == 0){
			actor.setPosition(initX, initY);
			actor.setTouchable(Touchable.enabled);
		}else{
			switch (backType) {
			// VERTICAL keeps the current x and restores y. HORIZONTAL keeps y and restores x.
			case VERTICAL:
				actor.addAction(Actions.moveTo(actor.getX(), initY, duration, interpolation));
				break;
			case HORIZONTAL:
				actor.addAction(Actions.moveTo(initX, actor.getY(), duration, interpolation));
				break;
			case DIRECT:
			default:
				actor.addAction(Actions.moveTo(initX, initY, duration, interpolation));
				break;
			}
			//结束后允许触屏
			actor.addAction(Actions.delay(duration, 
					Actions.touchable(Touchable.enabled)));
		}
	}
	
	/**
	 * Runs the base ClickListener touchUp without the return behaviour.
	 */
	public void touchUpOrigin(InputEvent event, float x, float y, int pointer,
			int button) {
		super.touchUp(event, x, y, pointer, button);
	}
	
	
}
