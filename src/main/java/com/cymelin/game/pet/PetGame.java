/*
 * Drives the pet game's lifecycle: create registers the preference types, resets the state
 * manager, builds the achievement popup, routes input through the tutorial group before the game
 * and then opens the start screen. Each frame, render asks the pet attributes to refresh about
 * once per second and updates the state manager once the xfl loader is ready. pause schedules
 * local notifications from the saved settings and pet attributes, and resume clears them.
 * showAchieve queues achievements, and popAchieve shows them one at a time through a single shared
 * popup actor.
 */
package com.cymelin.game.pet;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.cymelin.game.DoodleHelper;
import com.cymelin.game.TH;
import com.cymelin.game.THGame;
import com.cymelin.game.assets.Preference;
import com.cymelin.game.data.Setting;
import com.cymelin.game.data.Var;
import com.cymelin.game.pet.data.generated.DataAchievement;
import com.cymelin.game.pet.data.preference.CustomerData;
import com.cymelin.game.pet.data.preference.NetsInfo;
import com.cymelin.game.pet.data.preference.PetAttributes;
import com.cymelin.game.pet.data.preference.PetStatistic;
import com.cymelin.game.pet.module.tutorial.TutorialGroup;
import com.cymelin.game.pet.module.tutorial.TutorialImpl;
import com.cymelin.game.pet.role.Pet;
import com.cymelin.game.pet.role.state.StateManager;
import com.cymelin.game.pet.screen.AbstractMainScene;
import com.cymelin.game.pet.screen.Main1Screen;
import com.cymelin.game.pet.screen.Main2Screen;
import com.cymelin.game.pet.screen.Main3Screen;
import com.cymelin.game.pet.screen.Main4Screen;
import com.cymelin.game.pet.screen.StartScreen;
import com.cymelin.game.pet.stage.Main1Stage;
import com.cymelin.game.pet.stage.Main2Stage;
import com.cymelin.game.pet.stage.Main3Stage;
import com.cymelin.game.pet.stage.Main4Stage;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.scene.actor.ui.THLabel;
import com.cymelin.game.uitool.cocos2d.CocoStudioUIEditor;

import java.util.Comparator;
import java.util.PriorityQueue;

public class PetGame extends THGame{
	public PetGame(DoodleHelper helper) {
		super("pet", isTest ? 3:0, helper);
	}
	@Override
	public void create() {
        super.create();
        StateManager.reset();
        new Preference(PetAttributes.class, CustomerData.class,PetStatistic.class, NetsInfo.class);
        TH.tutorial = new TutorialImpl();
        Var.isSocial = false;
        //load common actor
		achievePop = CocoStudioUIEditor.parseJsonFile("achieve_pop");
		achievePop.setVisible(false);
		
		tutorialGroup = new TutorialGroup();
		// The tutorial group is added before this game, so the libGDX multiplexer gives each input
		// event to the tutorial first and passes it on to the game only when the tutorial does not
		// handle it.
		InputMultiplexer multiplexer = new InputMultiplexer();
		multiplexer.addProcessor((TutorialGroup)tutorialGroup);
		multiplexer.addProcessor(this);
		Gdx.input.setInputProcessor(multiplexer);
        TH.facebook.refreshUsers();
        
		// The start screen is opened by class name through Class.forName; on
		// ClassNotFoundException the stack trace is printed and no screen is opened.
		String screenName = StartScreen.class.getName();
		if (screenName == null) {
			gotoScreen(StartScreen.class);
		} else {
			try {
				gotoScreen(Class.forName(screenName));
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
    }
	@Override
	public void pause() {
		// Exclusive sound is stopped before the base pause runs.
		TH.sound.stopEXCLUSIVE_SOUND();
		super.pause();
		// When prefs are missing or notifications are off, no notification is scheduled.
		if(TH.pref ==null||TH.pref.get(Setting.class)==null||!TH.pref.get(Setting.class).notification)
			return;
		PetAttributes attr = TH.pref.get(PetAttributes.class);
		if (attr != null) {
			
			// MathUtils.random with int bounds includes both ends, so one of the six ids 10006 to
			// 10011 is picked.
			int day3Id = MathUtils.random(10006, 10011);
			TH.helper.addNotification(day3Id, 216000000);

			// The queue is cleared first so entries from an earlier pause are not scheduled again;
			// only a sleeping pet adds an entry, and only the head, the entry with the smallest
			// delay, is scheduled.
			notiQueue.clear();
			if (attr.sleeping) {
				notiQueue.add(new NotiThing(5, attr.getTime4EnergyFull()));
			}

			if (notiQueue.size() > 0)
				TH.helper.addNotification(notiQueue.peek().id,
						notiQueue.peek().delay);
			// Notification 10012 is added whenever attributes exist, whether or not the pet is
			// sleeping.
			TH.helper.addNotification(10012, 43200000);
		}
	}
	@Override
	public void resume() {
		// Removes the notifications that pause scheduled.
		TH.helper.clearNotifications();
		// A new state is generated only when the xfl loader is ready, and before the base resume
		// runs.
		if (TH.xfl.isReady())
			StateManager.generateNew();
		super.resume();
	}

	@Override
	public void dispose() {
		// Stores the current screen's class name in the settings and flushes prefs before the base
		// dispose; prefs, the Setting entry and currentScreen must all be non-null here.
		TH.pref.get(Setting.class).quitScreen = currentScreen.getClass().getName();
		TH.pref.flush();
		super.dispose();
	}

    @Override
    public void showAchieve(int id) {
    	// An id is queued only while its state is 0; setting the state to 1 at once means repeat
    	// calls for the same id never queue it twice.
    	if(TH.pref.get(CustomerData.class).achieveState.get(id)==0){
    		TH.pref.get(CustomerData.class).achieveState.put(id, 1);
    		popAchieveQueue.add(id);
    	}
    }
    
    @Override
    protected void popAchieve() {
		// Runs only when an id is waiting and the popup has no actions, so popups never overlap;
		// the next id waits until the running sequence finishes and libGDX removes it from the
		// actor.
		if(popAchieveQueue.size()>0&&achievePop.getActions().size<=0){
			int id = popAchieveQueue.poll();
			// The last two digits give the star count: for id 100203, starNum is 3 and all three
			// stars show, and the icon index id/10000-9 is 10-9 = 1.
			int starNum = id%100;
			for(int i=1;i<=3;i++)
				achievePop.getActor("star"+i).setVisible(i<=starNum);
			((THLabel)achievePop.getActor("name")).setText(DataAchievement.get(id).name);
			((THImage)achievePop.getActor("icon")).setRegion(TH.atlas.findRegion("achievement_icon", id/10000-9));
			// The popup starts at y 800, drops 100 with a bounce over 0.8 s, holds for 1.6 s,
			// rises 100 over 0.8 s and hides, 3.2 s in all.
			achievePop.clearActions();
			achievePop.setY(800);
	        achievePop.addAction( Actions.sequence(
		        		Actions.show(),
		        		Actions.moveBy(0, -100, 0.8f, Interpolation.bounceOut),
		                Actions.delay(1.6f),
		                Actions.moveBy(0, 100, 0.8f, Interpolation.swingIn),
		                Actions.hide()
	        		)
	        	);
		}
    }
	
	/**
	 * One pending notification: the id passed to addNotification and the delay to schedule it
	 * with.
	 */
	class NotiThing {
		NotiThing(int id, long delay) {
			this.delay = delay;
			this.id = id;
		}

		long delay;
		int id;
	}

	/**
	 * Orders entries by ascending delay, so peek returns the notification due soonest; the initial
	 * capacity is 4.
	 */
	private PriorityQueue<NotiThing> notiQueue = new PriorityQueue<NotiThing>(
			4, new Comparator<NotiThing>() {
				@Override
				public int compare(NotiThing o1, NotiThing o2) {
					return (int) (o1.delay - o2.delay);
				}

			});
	
	/**
	 * True when the current screen is any one of the four main screens.
	 */
	public boolean hasPet(){
		return currentScreen instanceof Main1Screen || currentScreen instanceof Main2Screen || currentScreen instanceof Main3Screen || currentScreen instanceof Main4Screen;
	}
	/**
	 * Returns the pet from the stage that belongs to the current main screen, or null when the
	 * screen is not a main screen or that stage is absent.
	 */
	public Pet getPet(){
		if(currentScreen instanceof Main1Screen&&currentScreen.getStage(Main1Stage.class)!=null)
			return currentScreen.getStage(Main1Stage.class).getPet();
		if(currentScreen instanceof Main2Screen&&currentScreen.getStage(Main2Stage.class)!=null)
			return currentScreen.getStage(Main2Stage.class).getPet();
		if(currentScreen instanceof Main3Screen&&currentScreen.getStage(Main3Stage.class)!=null)
			return currentScreen.getStage(Main3Stage.class).getPet();
		if(currentScreen instanceof Main4Screen&&currentScreen.getStage(Main4Stage.class)!=null)
			return currentScreen.getStage(Main4Stage.class).getPet();
		return null;
	}
	/**
	 * Seconds accumulated since the last attribute refresh in render.
	 */
	float checkTime;
	@Override
	public void render() {
		super.render();
		checkTime+=Gdx.graphics.getDeltaTime();
		// Once more than one second has built up, the timer resets to 0, dropping any remainder,
		// and the pet attributes are asked to refresh if prefs hold them.
		if(checkTime>1){
			checkTime = 0;
			if(TH.pref!=null&&TH.pref.get(PetAttributes.class)!=null)
				TH.pref.get(PetAttributes.class).requestFresh();
		}
			
		
		// The state manager is updated only once the xfl loader is ready; before that, loading
		// starts only when the atlas has a "flash" entry. Once ready, exclusive sound is stopped
		// on every frame in which the current screen is not an AbstractMainScene.
		if (TH.xfl.isReady()) {
			StateManager.getInstance().update(Gdx.graphics.getDeltaTime());
			if(!(currentScreen instanceof AbstractMainScene))
				TH.sound.stopEXCLUSIVE_SOUND();
		} else if (TH.atlas.get("flash") != null)
			TH.xfl.loadAfterReady();
	}
}
