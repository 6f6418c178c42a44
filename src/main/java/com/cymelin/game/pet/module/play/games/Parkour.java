/*
 * Parkour game shell: the constructor only passes the scene to AbstractGame, checkSuccess does
 * nothing, and ParkourView keeps a typed reference to its ParkourData.
 */
package com.cymelin.game.pet.module.play.games;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.cymelin.game.pet.module.play.AbstractGame;
import com.cymelin.game.scene.screen.THScene;

/**
 * 跑酷
 * 
 *
 */
public class Parkour extends AbstractGame{
	public Parkour(THScene scene) {
		super(scene);
	}
	
	@Override
	public void checkSuccess() {
		
	}

	class ParkourData extends GameData {
		
	}
	class ParkourView extends GameView {
		public ParkourData data;
		public ParkourView(ParkourData data, EventListener listener) {
			super(data, listener);
			this.data = data;
		}
		
	}
}
