/*
 * Detects a first-pointer stroke that crosses an actor and cuts it. enter records the entry point.
 * exit compares the stroke's length with a fraction of the actor's size. On a cut, the actor is
 * replaced by two pieces that drift apart horizontally and fall, and each piece removes itself
 * when its motion ends. For an Image the pieces are SplitImageActor halves split along the
 * stroke's slope. When replacement regions were given, the pieces are THImage objects built from
 * them instead.
 */
package com.cymelin.game.scene.listener;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cymelin.game.scene.actor.SplitImageActor;
import com.cymelin.game.scene.actor.ui.THImage;

public class CutListener extends ClickListener {
	float percent;
	float delX;
	boolean twoAnotherRegions;
	TextureRegion t1, t2;
	float enterX, enterY;
	CuttedListener cuttedListener = null;
	Actor part1, part2;
	Group parent;

	public void setCuttedListener(CuttedListener cuttedListener) {
		this.cuttedListener = cuttedListener;
	}

	public CutListener(float percent, float delX, CuttedListener cuttedListener, Group parent) {
		// The threshold fraction is capped at 1, so a stroke never has to exceed the actor's full
		// width or height.
		this.percent = percent > 1 ? 1 : percent;
		this.delX = delX;
		this.cuttedListener = cuttedListener;
		this.parent = parent;
	}
	public CutListener() {
		// Resolves to the single-argument constructor. That gives a threshold of 0.4, a horizontal
		// spread of 100 and no callback.
		this(null);
	}

	public CutListener(float percent, float delX) {
		this(percent, delX, null, null);
	}

	public CutListener(CuttedListener cuttedListener) {
		this(0.4f, 100, cuttedListener, null);
	}
	
	public CutListener(CuttedListener cuttedListener, Group parent) {
		this(0.4f, 100, cuttedListener, parent);
	}

	public CutListener(CuttedListener cuttedListener, TextureRegion t1, TextureRegion t2) {
		this(0.4f, 100, cuttedListener, null);
		this.t1 = t1;
		this.t2 = t2;
		// When set, the pieces use t1 and t2 for every actor type. A missing region gives an empty
		// THImage.
		twoAnotherRegions = true;
	}

	public interface CuttedListener {
		/**
		 * Called when a first-pointer stroke cuts the actor.
		 */
		void beCutted(Actor originActor);
	}
	
	public SplitImageActor getSplitImage(int index){
		// Only valid after a cut that produced SplitImageActor pieces. Index 0 returns the first
		// piece and any other index returns the second.
		return (index == 0 ? (SplitImageActor) part1 : (SplitImageActor)part2);
	}

	@Override
	public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
		// Entry coordinates are recorded only for pointer 0. Other pointers skip the base enter
		// handling too.
		if (pointer == 0) {
			enterX = x;
			enterY = y;
		} else
			return;
		super.enter(event, x, y, pointer, fromActor);
	}

	@Override
	public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
		if (pointer == 0) {
		} else
			return;
		Actor listenerActor = event.getListenerActor();
		if (listenerActor == null)
			return;
		// With an actor 200 wide and 100 high and a percent of 0.4, a stroke is ignored only if it
		// stays within 80 horizontally and 40 vertically. Going past either limit counts as a cut.
		if (Math.abs(x - enterX) <= listenerActor.getWidth() * percent && Math.abs(y - enterY) <= listenerActor.getHeight() * percent)
			;
		else {
			if (cuttedListener != null)
				cuttedListener.beCutted(listenerActor);
			// Slope of the stroke from entry to exit. The true/false flag passed with it picks
			// which side of that line each SplitImageActor keeps.
			float k = (enterY - y) / (enterX - x);
			float posX = listenerActor.getX();
			float posY = listenerActor.getY();
			boolean isImage = listenerActor instanceof Image;
			// Both pieces start at the original actor's position.
			part1 = twoAnotherRegions ? t1 != null ? new THImage(t1) : new THImage() : isImage ? new SplitImageActor((Image) listenerActor, k, true) : new THImage();
			part2 = twoAnotherRegions ? t2 != null ? new THImage(t2) : new THImage() : isImage ? new SplitImageActor((Image) listenerActor, k, false) : new THImage();
			part1.setPosition(posX, posY);
			part2.setPosition(posX, posY);
			Stage stage = listenerActor.getStage();
			// If the actor is not on a stage, the pieces are built and given actions but never
			// added, so they are not shown.
			if (stage != null) {
				// Without a parent group the pieces go straight onto the stage root.
				if (parent == null) {
					listenerActor.getStage().addActor(part1);
					listenerActor.getStage().addActor(part2);
				}else {
					parent.addActor(part1);
					parent.addActor(part2);
				}
			}
			// The first piece moves delX to the left over 2 seconds while falling 1000 over 1.6
			// seconds. It removes itself once the longer 2-second move ends. The second piece
			// mirrors this to the right.
			part1.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(-delX, 0, 2f, Interpolation.pow2Out), Actions.moveBy(0, -1000, 1.6f, Interpolation.pow2In)), Actions.run(new Runnable() {
				public void run() {
					part1.remove();
				}
			})));
			part2.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(+delX, 0, 2f, Interpolation.pow2Out), Actions.moveBy(0, -1000, 1.6f, Interpolation.pow2In)), Actions.run(new Runnable() {
				public void run() {
					part2.remove();
				}
			})));
			// Detaching the listener and removing the actor makes each actor cut at most once.
			listenerActor.removeListener(this);
			listenerActor.remove();
		}
		super.exit(event, x, y, pointer, toActor);
	}

	public Group getParent() {
		return parent;
	}

	public void setParent(Group parent) {
		this.parent = parent;
	}
}
