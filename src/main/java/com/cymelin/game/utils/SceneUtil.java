/*
 * Static helpers that walk, rearrange and position scene2d actors. The recursive colour methods
 * change only leaf actors and never a Group's own colour. replace moves transform and state from
 * one actor to another in the same child slot, and convertImage2ProgressBar uses it to swap a
 * parsed image for a ProgressBar. The positioning helpers convert between an actor's bottom-left
 * corner and its origin or centre, and pack lays out a grid on top of setCenterPosition.
 */
package com.cymelin.game.utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.cymelin.game.scene.actor.CCGroup;
import com.cymelin.game.scene.actor.ProgressBar;
import com.cymelin.game.scene.actor.ui.THImage;

public class SceneUtil {
	/**
	 * 此方法递归作用于此group下（包括子group下）的所有actor 改变颜色
	 * @param actor 	group 
	 * @param R			red
	 * @param G			green
	 * @param B			blue
	 * @param A			alpha（未使用）
	 */
	public final static void groupMulColor(Actor actor, float R, float G, float B, float A){
		if(actor instanceof Group){
			for(Actor i:((Group)actor).getChildren()){
				groupMulColor(i, R, G, B, A);
			}
		}else{
			// Each leaf's components are multiplied; alpha is multiplied by 1, so A has no effect,
			// and Groups keep their own colour.
			actor.getColor().mul(R,G,B,1.f);
		}
	}
	
	/**
	 * 此方法递归作用于此group下（包括子group下）的所有非label的actor改变颜色
	 * @param actor
	 */
	public final static void groupSetColorExcludeLabel(Actor actor, Color color){
		if(actor instanceof Group){
			for(Actor i:((Group)actor).getChildren()){
				groupSetColorExcludeLabel(i,color);
			}
		}else if(!(actor instanceof Label)){
			// Labels are skipped and Groups keep their own colour; every other leaf is given the
			// values of the same Color.
			actor.setColor(color);
		}
	}
	
	public final static void replace(Actor newones, Actor oldones){
		// Nothing happens if oldones has no parent. newones is inserted just before oldones so
		// that it takes its draw order, and only then is oldones removed; the copying below reads
		// oldones' values, which it still holds after removal.
		Group group = oldones.getParent();
		if(group != null){
			group.addActorBefore(oldones, newones);
			oldones.remove();
			newones.setPosition(oldones.getX(), oldones.getY());
			newones.setSize(oldones.getWidth(), oldones.getHeight());
			newones.setOrigin(oldones.getOriginX(), oldones.getOriginY());
			newones.setScale(oldones.getScaleX(), oldones.getScaleY());
			newones.setRotation(oldones.getRotation());
			newones.setName(oldones.getName());
			newones.setTouchable(oldones.getTouchable());
			newones.setVisible(oldones.isVisible());
		}
		
	}
	
	public final static ProgressBar convertImage2ProgressBar(CCGroup parseGroup, String imageName, boolean isH){
		ProgressBar pb = null;
		// Returns null and changes nothing unless the named entry is a THImage. Otherwise a
		// ProgressBar is built from the image's region, takes the image's place in the tree, and
		// replaces it under the same key in the actor map.
		if(parseGroup.getActorMap().get(imageName) instanceof THImage){
			pb = new ProgressBar(((THImage)parseGroup.getActorMap().get(imageName)).getRegion(), isH);
			replace(pb, (Actor) parseGroup.getActorMap().get(imageName));
			parseGroup.getActorMap().put(imageName, pb);
		}
		return pb;
	}
	
	public final static void pack(float x, float y, float w, float h, int row, int col, Group father, Actor... actors){
		// The area is split into col by row cells, and actor j is centred in row j / col and
		// column j % col, filling each row left to right from the top. For example, with w=300,
		// h=200, row=2 and col=3, actor 4 is centred at (x+150, y+50). Actors beyond row*col
		// continue below the area.
		float wside = w / col;
		float hside = h / row;

		int size = actors.length;
		for (int j = 0; j < size; j++) {
			int rrow = j / col;
			int ccol = j % col;

			setCenterPosition(actors[j], x + (ccol + 0.5f) * wside, y + h - (rrow + 0.5f) * hside);
			father.addActor(actors[j]);
		}
	}
	
	public final static void toFront(Group group, Actor actor){
		Actor tempNode = actor;
		// Acts only when group is an ancestor of actor. It raises the actor and then each parent
		// up to, but not including, group, so the actor is drawn above its siblings at every
		// level.
		if(group.isAscendantOf(tempNode)){
			while(tempNode != group){
				tempNode.toFront();
				tempNode = tempNode.getParent();
			}
		}
	}
	
	public final static void setOriginPosition(Actor actor,float x,float y){
		// The origin point lands on (x, y); the position set is the bottom-left corner.
		actor.setPosition(x-actor.getOriginX(),y-actor.getOriginY());
	}
	
	public final static Vector2 getOriginPosition(Actor actor){
		return new Vector2(actor.getX()+actor.getOriginX(),actor.getY()+actor.getOriginY());
	}
	
	public final static void setCenterPosition(Actor actor, float x, float y){
		actor.setPosition(x-actor.getWidth()/2, y-actor.getHeight()/2);
	}
	
	public final static Vector2 getCenterPosition(Actor actor){
		return new Vector2(actor.getX()+actor.getWidth()/2,actor.getY()+actor.getHeight()/2);
	}
	
	public final static void setSameOrigin(Actor current, Actor target){
		setOriginPosition(current, target.getX() + target.getOriginX(), target.getY() + target.getOriginY());
	}
	
	public final static void setSameCenter(Actor current, Actor target){
		setCenterPosition(current, target.getX() + target.getWidth() / 2, target.getY() + target.getHeight() / 2);
	}
	
	/**
	 * Parses the integer after the last underscore, so "item_12" gives 12. A name with no
	 * underscore is parsed whole, and a non-numeric suffix throws NumberFormatException.
	 */
	public final static int getIdbyName(Actor actor){
		String name = actor.getName();
		int idIndex = name.lastIndexOf("_");
		return Integer.parseInt(name.substring(idIndex + 1));
	}
	
	
	public final static boolean checkNeedAngle(Actor actor, float needAngle){
		// Removes the nearest whole number of turns from the difference, in either direction, and
		// accepts a result within 3 degrees. For example, rotation 722 and needed angle 1 give a
		// difference of 721 and multiple 2, and 721-720=1 is under 3, so the result is true.
		int multiple = Math.round(Math.abs(actor.getRotation() - needAngle) / 360);
		return Math.abs(actor.getRotation() - needAngle - multiple * 360) < 3 
				|| Math.abs(actor.getRotation() - needAngle + multiple * 360) < 3;
	}
}
