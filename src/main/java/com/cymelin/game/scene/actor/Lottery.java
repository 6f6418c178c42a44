/*
 * Implements a reel that scrolls a column of regions vertically inside its clipped bounds. list
 * holds the region index for each of N rows; act turns accumulated distance into a sub-row offset
 * plus whole-row steps that rotate those indices. run adds exactly amountN rows of distance over
 * time, and clone copies through serialization.
 */
package com.cymelin.game.scene.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.RelativeTemporalAction;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 抽女子
 * 
 * 
 */
public class Lottery extends Actor implements Cloneable, Serializable{

	private static final long serialVersionUID = 1L;

	private int N;
	
	private float offset;
	private float distance;
	private int sideConut;
	private ArrayList<Integer> list;
	private final float side;
	
	/**
	 * Regions are not serialized, so clone reattaches the same array.
	 */
	private transient TextureRegion[] regions;
	private int regionSize;
	
	public Lottery(float width, float height, float side, TextureRegion...regions ) {
		list = new ArrayList<Integer>();
		this.side = side;
		this.regions = regions;
		regionSize = regions.length;
		setSize(width, height);
	}
	
	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		// For example, height 300 and side 100 give n = 2 and N = 5, one centre row plus two above
		// and two below; with three regions, list starts as 0,1,2,0,1.
		int n = (int) ((height/2)/side)+1;
		N = n*2+1;
		
		list.clear();
		for (int i = 0; i < N; i++) {
			list.add(i%regionSize);
		}
	}

	private void drawRegionCenterAt(Batch batch, TextureRegion region, float x, float y){
		batch.draw(region, x-this.getWidth()/2, y-side/2, getWidth(), side);
		
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		// offset is how far into the current row the reel has scrolled. For each multiple of side
		// that distance passes, every row advances one region.
		offset = distance % side;
		int tmpCount = (int) (distance/side);
		if( sideConut != tmpCount){
			int steps = tmpCount - sideConut;
			sideConut = tmpCount;
			for(int i = 0; i < N; i++){
				// Adding regionSize keeps the index non-negative when steps is negative: with
				// three regions, steps of -4 becomes -1+3 = 2.
				list.set(i, (list.get(i)+steps%regionSize+regionSize)%regionSize);
			}
		}
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		if(clipBegin()){
			float x = getX() + getWidth()/2;
			for(int i = 0; i < N; i++){
				// N/2 is integer division, so row N/2 is centred; subtracting offset slides all
				// rows down as distance grows.
				float y = getY() + getHeight()/2 + (i-N/2)*side - offset;
				drawRegionCenterAt(batch, regions[list.get(i)], x, y);
			}
			// Flushing before clipEnd makes the queued draws obey the clip rectangle.
			batch.flush();
			clipEnd();
		} 
		 
	}
	
	
	public void run(int amountN, float duration, Interpolation interpolation){
		MoveAction action = new MoveAction(this, amountN);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		
		addAction(action);
	}
	
	
	class MoveAction extends RelativeTemporalAction{
		
		private int amountN;
		private Lottery lottery;
		public MoveAction(Lottery lottery, int amountN){
			super();
			this.lottery = lottery;
			this.amountN = amountN;
			lottery.distance = 0.1f;
			lottery.sideConut = 0;
			lottery.offset = 0;
			
		}
		
		@Override
		protected void updateRelative(float percentDelta) {
			// The percent deltas sum to 1 over the action, so distance grows by amountN×side,
			// which moves the reel amountN rows.
			lottery.distance += (amountN * lottery.side) * percentDelta; 
		}
		
	}


	@Override
	public Lottery clone() {
		Lottery lottery = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(this);
			ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
			ObjectInputStream ois = new ObjectInputStream(bais);
			lottery = (Lottery)ois.readObject();
			lottery.regions = this.regions;
			// Actor is not Serializable, so its fields come back at constructor defaults and
			// position and size must be copied; setSize also rebuilds list.
			lottery.setPosition(getX(), getY());
			lottery.setSize(getWidth(), getHeight());
		} catch (Exception e) {
			lottery = null;
		} 
		return lottery;
	}
	
}
