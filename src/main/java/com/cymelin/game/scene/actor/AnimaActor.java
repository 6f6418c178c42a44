package com.cymelin.game.scene.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.cymelin.game.TH;
import com.cymelin.game.scene.actor.ui.THImage;

public class AnimaActor extends THImage {
	
	enum State{
		Play, Idel;
	}
	
	State state;
	float stateTime;
	float frameDuration;
	

	boolean isLoop;
	TextureRegion[] frames;
	
	public AnimaActor(float frameDuration, TextureRegion... keyFrames) {
		
		this.frameDuration = frameDuration;
		this.frames = keyFrames;
		isLoop = false;
		state = State.Idel;
		stateTime = 0;
	}
	
	public AnimaActor(float frameDuration, String atlasesPrefix, int atlasesNum) {
		TextureRegion[] temp = new TextureRegion[atlasesNum];
		for (int i = 0; i < temp.length; i++) {
			// Region names are numbered from 1; for example, prefix "run" with 3 looks up run1,
			// run2 and run3.
			temp[i] = TH.atlas.findRegion(atlasesPrefix + (i+1));
		}
		this.frames = temp;
		
		this.frameDuration = frameDuration;
		isLoop = false;
		state = State.Idel;
		stateTime = 0;
	
	}

	public boolean isLoop() {
		return isLoop;
	}

	public void setLoop(boolean isLoop) {
		this.isLoop = isLoop;
	}
	 
	public void play(boolean isBlinkFlag){
		state = State.Play;
		stateTime = 0;
		lastEndFrame = 0;
		if(isBlinkFlag){
			clearActions();
			setColor(1, 1, 1, 0);
			// Each fade takes half a frame, so one fade-in and fade-out pair spans exactly one
			// frameDuration.
			addAction(Actions.forever(Actions.sequence(Actions.fadeIn(frameDuration/2, Interpolation.pow3Out), Actions.fadeOut(frameDuration/2, Interpolation.pow3In))));
		}
	}
	public void stop(){
		state = State.Idel;
		clearActions();
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		
		if(state == State.Play){		
			stateTime += delta;
			TextureRegion keyFrame = getKeyFrame(stateTime);
			if(keyFrame != null)
				setRegion(keyFrame);
			else{
				// Once a non-looping run passes its last frame, the drawable is cleared and the
				// actor draws nothing. State returns to Idel.
				setDrawable(null);
			}
		}
	}

	public interface IEnd{
		public void end(AnimaActor actor);
	}
	
	private IEnd iEnd;
	private int lastEndFrame;
	
	public TextureRegion getKeyFrame (float stateTime) {
		// The frame index comes from elapsed time; for example, stateTime 0.35 with frameDuration
		// 0.1 gives frame 3.
		int frameNumber = (int)(stateTime / frameDuration);
		if (isLoop) {
			
			// The loop end is reported once each time the raw index reaches a multiple of the frame count.
			// With 4 frames that is 4, 8 and so on; the very first frame 0 is excluded.
			if(frameNumber != 0 && frameNumber % frames.length == 0 && frameNumber != lastEndFrame && iEnd != null){
				lastEndFrame = frameNumber;
				iEnd.end(this);
			}
			
			frameNumber = frameNumber % frames.length;
		}else{
			if(frameNumber > frames.length-1){
				state = State.Idel;
				if(iEnd != null)
					iEnd.end(this);
				return null;
			}
		}
		return frames[frameNumber];
	}

	public void setiEnd(IEnd iEnd) {
		this.iEnd = iEnd;
	}
	
	
	
}
