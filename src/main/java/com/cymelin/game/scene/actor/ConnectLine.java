/*
 * Draws straight segments between consecutive actors in one group and can animate them outward
 * like a menu. The Builder records each actor with an anchor offset and a start position. build
 * takes the actors' current positions as targets, creates one stretched image per neighbouring
 * pair and adds the line to the first actor's parent. Each draw then re-aims every segment from
 * the earlier actor's anchor toward the next.
 */
package com.cymelin.game.scene.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.cymelin.game.utils.LogUtils;
import com.cymelin.game.utils.SceneUtil;

/**
 * 连接多个Actor的直线连接类
 * 
 */
public class ConnectLine extends Actor {

	/**
	 * Holds one segment image per neighbouring pair, so its size is one less than the number of
	 * actors.
	 */
	Array<Image> images = new Array<Image>();
	Array<Actor> actors;
	Array<Vector2> anchors;
	Array<Vector2> toPos = new Array<Vector2>();
	Array<Vector2> fromPos = new Array<Vector2>();
	boolean isHorizontal;
	
	private ConnectLine() {
		
	}

	public void unfoldMenu(float duration, Interpolation interpolation){
		int i = 0;
		for (Actor actor : actors) {
			// The first actor stays put as the hub, while the rest slide from fromPos to the
			// positions recorded at build.
			if(i!=0){
				actor.setPosition(fromPos.get(i).x, fromPos.get(i).y);
				actor.clearActions();
				actor.addAction(Actions.moveTo(toPos.get(i).x, toPos.get(i).y, duration, interpolation));
			}
			
			i++;
		}
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {

		// The line is sent to the back on every draw so segments render beneath the actors they
		// join.
		toBack();
		for (int i = 1; i < actors.size; i++) {
			Actor fromActor = actors.get(i - 1);
			Actor toActor = actors.get(i);
			Vector2 anchor1 = anchors.get(i - 1);
			Vector2 anchor2 = anchors.get(i);
			
			// For example, with from at (0,0), to at (0,100) and both anchors at (10,10), distX is
			// 0 and distY is 100, giving 90 degrees; a vertical line subtracts 90 to reach
			// rotation 0 because its image length runs along y.
			float distX = toActor.getX() + anchor2.x  - fromActor.getX() - anchor1.x;
			float distY = toActor.getY() + anchor2.y  - fromActor.getY() - anchor1.y;
		
			SceneUtil.setOriginPosition(images.get(i - 1), fromActor.getX() + anchor1.x, fromActor.getY() + anchor1.y);
			
			images.get(i-1).setRotation(MathUtils.atan2(distY, distX)* MathUtils.radiansToDegrees - (isHorizontal? 0 : 90));
			
			images.get(i - 1).draw(batch, parentAlpha);
		}
	}

	
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		return null;
	}

	public static class Builder{
		TextureRegion region;
		boolean isHorizontal;
		Array<Actor> actors;
		Array<Vector2> anchors;
		Array<Vector2> fromPos;
		
		public Builder(TextureRegion region) {
			this.region = region;
			actors = new Array<Actor>();
			anchors = new Array<Vector2>();
			fromPos = new Array<Vector2>();
		}
		
		public Builder H(){
			isHorizontal = true;
			return this;
		}
		
		public Builder V(){
			isHorizontal = false;
			return this;
		}
		
		
		public Builder add(Actor actor, Vector2 anchor, Vector2 fromPos){
			// An actor whose parent differs from the first one's is logged and dropped, which
			// keeps the line in one coordinate space.
			if(actors.size > 0 && actor.getParent() != actors.get(0).getParent()){
				LogUtils.error(ConnectLine.class, "The two actors should be in Same Group!");
				return this;
			}
			actors.add(actor);
			anchors.add(anchor);
			this.fromPos.add(fromPos);
			
			return this;
		}
		
		public ConnectLine build(){
			
			ConnectLine line = new ConnectLine();
			// At least one actor must have been added, or get(0) throws.
			Group parentGroup = actors.get(0).getParent();
			line.isHorizontal = isHorizontal;
			line.actors = actors;
			line.anchors = anchors;
			line.fromPos = fromPos;
			for(Actor actor : actors){
				line.toPos.add(new Vector2(actor.getX(), actor.getY()));
			}
						
			for(int i = 1; i < actors.size; i++){
				Actor fromActor = actors.get(i-1);
				Actor toActor = actors.get(i);
				Vector2 anchor1 = anchors.get(i-1);
				Vector2 anchor2 = anchors.get(i);
				float dist = Vector2.dst(fromActor.getX()+anchor1.x, fromActor.getY()+anchor1.y, toActor.getX()+anchor2.x, toActor.getY()+anchor2.y);
				Image img = new Image(region);
				img.setSize(isHorizontal ? dist : region.getRegionWidth(), isHorizontal ? region.getRegionHeight(): dist);
				// The origin sits at the start end, centred across the thickness, so rotation
				// pivots on the first anchor.
				img.setOrigin(isHorizontal ? 0 : region.getRegionWidth()/2, isHorizontal ? region.getRegionHeight()/2 : 0);
				line.images.add(img);
			}
			
			parentGroup.addActor(line);
			
			return line;
		}
	}
	

}
