/*
 * Pet-creation popup built from the "start_choose" layout, with two pages shown as the groups g1
 * and g2. The stage holds the state that its click listeners read and change: currentId is the
 * selected egg index (0 to 2), egg_selects holds the per-egg selection marks, and inputField is
 * the pet-name box. Egg and box taps go through one shared EggClickListener. "next" starts the
 * game with the colour chosen by currentId, "start_back" returns to the first page, and "finish"
 * saves the name.
 */
package com.cymelin.game.pet.stage;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cymelin.game.annotation.StageAttr;
import com.cymelin.game.pet.screen.StartScreen;
import com.cymelin.game.scene.action.THAction;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.scene.listener.THScreenKeyboard;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.scene.stage.THPopupWindow;

@StageAttr(click = {"start_choose.back=auto", "start_choose.close=hide"}, json = "start_choose")
public class StartChooseStage extends THPopupWindow {

	private THImage[] eggs=new THImage[3];
	
	//selection mark shown over the chosen egg
	THImage[] egg_selects=new THImage[3];
	
	private THImage[] arrows=new THImage[3];
	
	private THImage[] boxes=new THImage[3];
	
	TextField inputField;
	
	// One colour string per egg, indexed by currentId, so its length must match the three egg
	// slots.
	static final String[] colors=new String[]{"f7ea68","79e2b1","5ac5ff"};
	
	private static final String[] eggTexture=new String[]{"start_yellow","start_green","start_blue"};
	
	private float eggH;
	
	int currentId;
	
	public StartChooseStage(THScene scene) {
		super(scene);
		
		inputField=(TextField) ccMain.getActor("name");
		
		inputField.addListener(new NameInputListener(this));
		inputField.setOnscreenKeyboard(new THScreenKeyboard(inputField, "NAME YOUR PET:",
			"TinyPet"));
		inputField.setMaxLength(12);

		ClickListener eggListener=new EggClickListener(this);
		
		// Actor names are 1-based (egg1 to egg3) while the arrays are 0-based, which is why every
		// index uses i-1. The marks start hidden and untouchable, so they never capture taps
		// themselves.
		for (int i = 1; i <= 3; i++) {
			eggs[i-1]=(THImage) ccMain.getActor("egg"+i);
			eggH=eggs[i-1].getY();
			eggs[i-1].addListener(eggListener);
			
			egg_selects[i-1]=(THImage) ccMain.getActor("right"+i);
			egg_selects[i-1].setVisible(false);
			egg_selects[i-1].setTouchable(Touchable.disabled);
			
			boxes[i-1]=(THImage) ccMain.getActor("box"+i);
			boxes[i-1].addListener(eggListener);
			
			arrows[i-1]=(THImage) ccMain.getActor("arrow"+i);
			arrows[i-1].addAction(THAction.wander(true, -6, 0.2f));
		}
		
		// Showing the first mark matches currentId's default of 0, so the first egg starts out
		// selected.
		egg_selects[0].setVisible(true);
		
		ccMain.getActor("light").addAction(Actions.forever(Actions.rotateBy(10, 0.1f)));
		ccMain.getActor("next").addListener(new StartGameListener(this));
		ccMain.getActor("start_back").addListener(new BackClickListener(this));
		ccMain.getActor("finish").addListener(new FinishClickListener(this));
				
		firstPage(true);
	}
	
	final void firstPage(boolean b)
	{
		ccMain.getGroup("g1").setVisible(b);
		ccMain.getGroup("g2").setVisible(!b);
	}
	
	
	@Override
	public void show() {
		super.show();
		// When opened from StartScreen the window starts on page one; from any other scene it
		// opens directly on page two.
		if(scene instanceof StartScreen)
		{
			firstPage(true);
		}else{
			firstPage(false);
		}
	}
}
