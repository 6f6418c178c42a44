/*
 * The main HUD window for the pet screens: a level badge, four status bars, gold and diamond
 * counters, a countdown label and a diamond-priced energy item called "poison". Var.isSocial
 * switches between the normal layout and a social layout, in which msg, heart and home act on
 * Nets.strangerId. Until Setting.hasGo4Scenes is set, the constructor runs a tutorial layout that
 * depends on which Main screen owns the window. Every frame, update refreshes the timer, the
 * poison and new markers and the full-status achievement. show and updatePerSecond hide the
 * double-coin button, and otto subscribers react to double-coin and mission-reward events.
 */
package com.cymelin.game.pet.stage;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.cymelin.game.TH;
import com.cymelin.game.annotation.StageAttr;
import com.cymelin.game.data.Setting;
import com.cymelin.game.data.Var;
import com.cymelin.game.pet.actor.GoldDiamond;
import com.cymelin.game.pet.actor.mainui.LevelActor;
import com.cymelin.game.pet.actor.mainui.StatusActor;
import com.cymelin.game.pet.data.PetFlurry;
import com.cymelin.game.pet.data.generated.DataFood;
import com.cymelin.game.pet.data.preference.CustomerData;
import com.cymelin.game.pet.data.preference.NetsInfo;
import com.cymelin.game.pet.data.preference.PetAttributes;
import com.cymelin.game.pet.data.preference.PetStatistic;
import com.cymelin.game.pet.event.DoubleCoinEvent;
import com.cymelin.game.pet.event.MissionRewardEvent;
import com.cymelin.game.pet.screen.Main1Screen;
import com.cymelin.game.pet.screen.Main2Screen;
import com.cymelin.game.pet.screen.Main3Screen;
import com.cymelin.game.pet.screen.Main4Screen;
import com.cymelin.game.pet.screen.MiniGameScreen;
import com.cymelin.game.pet.screen.SocialScreen;
import com.cymelin.game.pet.screen.StartScreen;
import com.cymelin.game.pet.util.Nets;
import com.cymelin.game.scene.action.THAction;
import com.cymelin.game.scene.actor.ui.THLabel;
import com.cymelin.game.scene.listener.ClickActorListener;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.scene.stage.THNormalWindow;
import com.cymelin.game.utils.SceneUtil;
import com.cymelin.game.utils.TimeUtil;
import com.squareup.otto.Subscribe;

/**
 * Entries marked auto are not routed by this table; clicks on msg, home and heart arrive in
 * autoClick() by name.
 */
@StageAttr(
		json = "uiMain",
		click = {
				// main
				"uiMain.level=stage://UiLevel",
				"uiMain.shop=stage://UiShop",
				"uiMain.double=stage://DoubleCoinStage",
				"uiMain.cute=screen://SocialScreen",
				// scene
				"uiMain.fun=screen://Main1Screen",
				"uiMain.hunger=screen://Main2Screen",
				"uiMain.health=screen://Main3Screen",
				"uiMain.energy=screen://Main4Screen",
				"uiMain.msg=auto",
				"uiMain.home=auto",
				"uiMain.heart=auto",
		}
)
public class UiMain extends THNormalWindow{
	public LevelActor levelActor;
	Vector2 msg1,msg2;
	public StatusActor fun; 
	public StatusActor hunger;
	public StatusActor health;
	public StatusActor energy;
	GoldDiamond goldDiamond;
	// The steps run in a set order: levelActor and the status bars must exist before the social
	// and tutorial branches at the end, because those branches hide them or fade them out.
	public UiMain(THScene scene) {
		super(scene);

		// The tutorial hand is hidden and made untouchable so it never blocks clicks;
		// showTutorialHand() reveals it for a short time.
		ccMain.getActor("hand").setTouchable(Touchable.disabled);
		ccMain.getActor("hand").setVisible(false);
		
		// The "cute" actor is swapped for the "swing" animation, which is started here and keeps
		// playing.
		SceneUtil.replace(TH.xfl.getXfl("swing"), ccMain.getActor("cute"));
		TH.xfl.getXfl("swing").play();
		

		levelActor = new LevelActor(ccGroups.get("uiMain").getGroup("level"),true);
		Actor lv3 = ccMain.getActor("level3");
		// The level group's origin is set to the centre of its "level3" child, so that any scale
		// or rotation pivots there; for example, level3 at (10,20) with size 40x30 gives the
		// origin (30,35).
		ccMain.getGroup("level").setOrigin(
				lv3.getX() + lv3.getWidth() / 2,
				lv3.getY() + lv3.getHeight() / 2);
		// The starting positions of msg and msg0 are saved so that socialTutorialShow() can move
		// msg back to the normal spot (msg1) or the social spot (msg2).
		msg1 = new Vector2(ccMain.getActor("msg").getX(), ccMain.getActor("msg").getY());
		msg2 = new Vector2(ccMain.getActor("msg0").getX(), ccMain.getActor("msg0").getY());
		

		fun =new StatusActor(ccGroups.get("uiMain").getGroup("fun"));
		hunger =new StatusActor(ccGroups.get("uiMain").getGroup("hunger"));
		health =new StatusActor(ccGroups.get("uiMain").getGroup("health"));
		energy =new StatusActor(ccGroups.get("uiMain").getGroup("energy"));
		fun.showDigits();
		hunger.showDigits();
		health.showDigits();
		energy.showDigits();

		goldDiamond = new GoldDiamond(
				ccGroups.get("uiMain").getGroup("goldGroup"),
				ccGroups.get("uiMain").getGroup("diamondGroup"));
		
		((THLabel)ccMain.getActor("jiage")).setText(DataFood.get(10070003).buyPrice+"");
		
		ccMain.getActor("new").setTouchable(Touchable.disabled);;
		// the tutorial gating around clicked() is woven in by the Tutorial aspect
		ccMain.getGroup("poison").addListener(new ClickActorListener(ccMain.getGroup("poison")){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// spendDiamond charges the buy price of item 10070003, the same price shown on the
				// "jiage" label. Only when it returns true is energy added, the feed, drug and
				// drug_energy counters raised and the fade played; otherwise the click does
				// nothing more.
				if(TH.pref.get(Setting.class).spendDiamond(
						DataFood.get(10070003).buyPrice)){
					
					TH.pref.get(PetAttributes.class).addEnergy(
							DataFood.get(10070003).addEnergy);
					TH.pref.get(PetStatistic.class).achieveJudge.inceaseInt("feed");
					
					TH.pref.get(PetStatistic.class).achieveJudge.inceaseInt("drug");
					TH.pref.get(PetStatistic.class).achieveJudge.inceaseInt("drug_energy");
					
					// The fade lasts 0.4 seconds, then alpha snaps back to 1, so the item flashes
					// and stays visible for the next purchase.
					ccMain.getGroup("poison").addAction(Actions.sequence(
							Actions.fadeOut(0.4f), Actions.alpha(1f)));
				}
			}
		});

		ccMain.getActor("msg0").setVisible(false);
		ccMain.getGroup("heart").setVisible(true);
		// Social mode hides the shop, the currencies, the poison and the level badge, shows the
		// social group, centres msg on msg0, and pivots the heart group on the centre of
		// social_heart1.
		if(Var.isSocial){
			ccMain.getActor("shop").setVisible(false);
			ccMain.getActor("new").setVisible(false);
			ccMain.getGroup("double").setVisible(false);
			ccMain.getGroup("cute").setVisible(false);
			ccMain.getGroup("goldGroup").setVisible(false);
			ccMain.getGroup("diamondGroup").setVisible(false);
			ccMain.getGroup("poison").setVisible(false);
			levelActor.setVisible(false);
			
			ccMain.getGroup("social").setVisible(true);
			SceneUtil.setSameCenter(ccMain.getActor("msg"), ccMain.getActor("msg0"));
			
			Actor heart =  ccMain.getActor("social_heart1");
			ccMain.getGroup("heart").setOrigin(
					heart.getX() + heart.getWidth() / 2,
					heart.getY() + heart.getHeight() / 2);
			
		}else{
			ccMain.getGroup("social").setVisible(false);
		}
		
		// This runs until Main4Screen sets hasGo4Scenes to true, after which later windows skip
		// it. It hides most controls and resets attributes for the current screen. Main1 passes
		// 58, 50, 50, 50, fades the other three bars to alpha 0 and resets the inventory to two of
		// item 10030002. Main2, Main3 and Main4 each pass 0 in the next position and -1 before it,
		// and Main3 and Main4 show the currency counters again.
		if(!TH.pref.get(Setting.class).hasGo4Scenes){
			ccMain.getActor("shop").setVisible(false);
			ccMain.getActor("new").setVisible(false);
			ccMain.getActor("msg").setVisible(false);
			ccMain.getGroup("double").setVisible(false);
			ccMain.getGroup("cute").setVisible(false);
			ccMain.getGroup("goldGroup").setVisible(false);
			ccMain.getGroup("diamondGroup").setVisible(false);
			ccMain.getGroup("poison").setVisible(false);
			levelActor.setVisible(false);
			
			if(getScreen() instanceof Main1Screen){
				hunger.getColor().a = 0;
				health.getColor().a = 0;
				energy.getColor().a = 0;
				TH.pref.get(PetAttributes.class).init4Attributes(58, 50, 50, 50);
				
				TH.pref.get(CustomerData.class).ownThings.clear();
				TH.pref.get(CustomerData.class).ownThings.add(10030002, 2);
				
			}else if(getScreen() instanceof Main2Screen){
				health.getColor().a = 0;
				energy.getColor().a = 0;
				TH.pref.get(PetAttributes.class).init4Attributes(-1, 0, 50, 50);
				
			}else if(getScreen() instanceof Main3Screen){
				ccMain.getGroup("goldGroup").setVisible(true);
				ccMain.getGroup("diamondGroup").setVisible(true);
				energy.getColor().a = 0;
				TH.pref.get(PetAttributes.class).init4Attributes(-1, -1, 0, 50);
			}else if(getScreen() instanceof Main4Screen){
				ccMain.getGroup("goldGroup").setVisible(true);
				ccMain.getGroup("diamondGroup").setVisible(true);
				TH.pref.get(Setting.class).hasGo4Scenes = true;
				TH.pref.get(PetAttributes.class).init4Attributes(-1, -1, -1, 0);
			}
		}
	}
	
	// The tutorial branch repeats the constructor's branch. The else branch rebuilds the normal
	// layout from Var.isSocial and puts msg back at the position saved in msg2 (social) or msg1
	// (normal).
	private void socialTutorialShow(){
		if(!TH.pref.get(Setting.class).hasGo4Scenes){
			ccMain.getActor("shop").setVisible(false);
			ccMain.getActor("new").setVisible(false);
			ccMain.getActor("msg").setVisible(false);
			ccMain.getGroup("double").setVisible(false);
			ccMain.getGroup("cute").setVisible(false);
			ccMain.getGroup("goldGroup").setVisible(false);
			ccMain.getGroup("diamondGroup").setVisible(false);
			ccMain.getGroup("poison").setVisible(false);
			levelActor.setVisible(false);
			
			if(getScreen() instanceof Main1Screen){
				hunger.getColor().a = 0;
				health.getColor().a = 0;
				energy.getColor().a = 0;
				TH.pref.get(PetAttributes.class).init4Attributes(58, 50, 50, 50);

				TH.pref.get(CustomerData.class).ownThings.clear();
				TH.pref.get(CustomerData.class).ownThings.add(10030002, 2);
				
			}else if(getScreen() instanceof Main2Screen){
				health.getColor().a = 0;
				energy.getColor().a = 0;
				TH.pref.get(PetAttributes.class).init4Attributes(-1, 0, 50, 50);
				
			}else if(getScreen() instanceof Main3Screen){
				ccMain.getGroup("goldGroup").setVisible(true);
				ccMain.getGroup("diamondGroup").setVisible(true);
				energy.getColor().a = 0;
				TH.pref.get(PetAttributes.class).init4Attributes(-1, -1, 0, 50);
			}else if(getScreen() instanceof Main4Screen){
				ccMain.getGroup("goldGroup").setVisible(true);
				ccMain.getGroup("diamondGroup").setVisible(true);
				TH.pref.get(Setting.class).hasGo4Scenes = true;
				TH.pref.get(PetAttributes.class).init4Attributes(-1, -1, -1, 0);
			}
		}else{
			ccMain.getActor("msg0").setVisible(false);
			ccMain.getGroup("social").setVisible(Var.isSocial);
			ccMain.getActor("shop").setVisible(!Var.isSocial);
			ccMain.getActor("new").setVisible(!Var.isSocial);
			ccMain.getGroup("double").setVisible(!Var.isSocial);
			ccMain.getGroup("cute").setVisible(!Var.isSocial);
			ccMain.getGroup("goldGroup").setVisible(!Var.isSocial);
			ccMain.getGroup("diamondGroup").setVisible(!Var.isSocial);
			ccMain.getGroup("poison").setVisible(!Var.isSocial);
			levelActor.setVisible(!Var.isSocial);
			Vector2 msg = Var.isSocial ? msg2 : msg1;
			ccMain.getActor("msg").setVisible(true);
			ccMain.getActor("msg").setPosition(msg.x, msg.y);
		}
	}
	// blinkSize runs first and Actions.hide() only after it ends, so the hand disappears once the
	// blinking is done.
	public void showTutorialHand(){
		Actor hand = ccMain.getActor("hand");
		hand.setVisible(true);
		hand.addAction(Actions.sequence(
				THAction.blinkSize(0.2f, 0.2f, 10),
				Actions.hide()
				));
	}
	// This runs every frame, so the visibility set here overrides whatever the constructor or
	// show() set for these actors.
	@Override
	protected void update(float delta) {
		super.update(delta);
		// A machine_time of 0 means no countdown and hides the label; otherwise the label shows
		// machine_time minus the current time in milliseconds, formatted by getHHMMSS.
		ccMain.getActor("time").setVisible((TH.pref.get(Setting.class).machine_time != 0));
		((THLabel)ccMain.getActor("time")).setText(TimeUtil.getHHMMSS(
				TH.pref.get(Setting.class).machine_time - System.currentTimeMillis()));
		
		// The poison item appears only on Main4Screen outside social mode, and only while energy
		// is below 30: at 29 it shows, at 30 it hides.
		if(scene instanceof Main4Screen && !Var.isSocial){
			ccMain.getGroup("poison").setVisible(
					TH.pref.get(PetAttributes.class).energy < 30);
		}else{
			ccMain.getGroup("poison").setVisible(false);
		}
		
		// In social mode, or while hasTutorial is false, the new and red1 markers are hidden every
		// frame; otherwise new follows hasNewThing() and red1 keeps the value set by show() or the
		// reward event.
		if(Var.isSocial
				|| (! TH.pref.get(Setting.class).hasTutorial)){
			ccMain.getActor("new").setVisible(false);
			ccMain.getActor("red1").setVisible(false);
		}else{
			ccMain.getActor("new").setVisible(TH.pref.get(CustomerData.class).hasNewThing());
		}
		// The four attributes are read only when some bar reports isChange100. full_status is
		// counted only when all four are at least 100, so fun, hunger and health at 100 with
		// energy at 99 does not count.
		if(fun.isChange100() ||hunger.isChange100() ||health.isChange100() ||energy.isChange100()){
			boolean b1,b2,b3,b4;
			b1 = TH.pref.get(PetAttributes.class).fun >= 100;
			b2 = TH.pref.get(PetAttributes.class).health >= 100;
			b3 = TH.pref.get(PetAttributes.class).energy >= 100;
			b4 = TH.pref.get(PetAttributes.class).hunger >= 100;
			if(b1&&b2&&b3&&b4){
				TH.pref.get(PetStatistic.class).achieveJudge.inceaseInt("full_status");
			}
		}
		
	}
	@Override
	protected void updatePerSecond(float delta) {
		super.updatePerSecond(delta);
		
		// Once double coin is active, or a set machine_time has passed, the double-coin button is
		// hidden. The check is repeated in show() so the button is correct as soon as the window
		// appears.
		if(TH.pref.get(Setting.class).isDoubleCoin 
				|| (TH.pref.get(Setting.class).machine_time != 0 
				&& TH.pref.get(Setting.class).machine_time - System.currentTimeMillis() <= 0)){
			
			ccMain.getGroup("double").setVisible(false);
		}
		
		
	}
	@Subscribe
	public void doubleCoinEvent(DoubleCoinEvent e){
		ccMain.getGroup("double").setVisible(false);
		TH.game.gotoScreen(MiniGameScreen.class);
	}
	
	@Override
	public void show() {
		super.show();
		TH.helper.showAd(false);
		
		if(goldDiamond!=null){
			goldDiamond.show();
		}
		if(TH.pref.get(Setting.class).isDoubleCoin 
				|| (TH.pref.get(Setting.class).machine_time != 0 
				&& TH.pref.get(Setting.class).machine_time - System.currentTimeMillis() <= 0)){
			
			ccMain.getGroup("double").setVisible(false);
		}
		
		if(Var.isSocial){
			// In social mode the heart group is refreshed for the stranger whose profile is being
			// viewed.
			Nets.getInstance().refreshHeart(
					ccMain.getGroup("heart"),
					Nets.getInstance().strangerId
				);
		}
		
		ccMain.getActor("red1").setVisible(TH.pref.get(CustomerData.class).hasUnRewardState());
	}
	// Any running heart animation is cleared first, so the blink starts only when strangerId is
	// not yet liked and never stacks.
	private void refreshSocialHeart(){
		ccMain.getGroup("heart").clearActions();
		if(! Nets.getInstance().isIlikeShe(Nets.getInstance().strangerId)){
			ccMain.getGroup("heart").addAction(
					THAction.blinkSize(0.1f, 0.3f));
		}
	}
	@Subscribe
	public void missionRewardState(MissionRewardEvent x){
		ccMain.getActor("red1").setVisible(TH.pref.get(CustomerData.class).hasUnRewardState());
	}
	// msg opens MailStage and is logged only in social mode; home leaves social mode. heart sends
	// a like from NetsInfo.objId to strangerId only if it is not already liked, then refreshes the
	// heart, logs the like and stores the stranger's hashCode in the "like" set.
	@Override
	protected void autoClick(InputEvent event, String name, float x, float y) {
		if(name.equals("msg")){
			gotoStage(MailStage.class);
			if(Var.isSocial){
				PetFlurry.Message_Click();
			}
		}else if(name.equals("home")){
			socialBack();
			
		}else if(name.equals("heart")){
			if(!Nets.getInstance().isIlikeShe(Nets.getInstance().strangerId)){
				Nets.getInstance().pReq.sendLikes(
						TH.pref.get(NetsInfo.class).objId,
						Nets.getInstance().strangerId);
				
				Nets.getInstance().refreshHeart(ccMain.getGroup("heart"), true);
				PetFlurry.Like();
				TH.pref.get(PetStatistic.class).achieveJudge.insertSet("like",
						Nets.getInstance().strangerId.hashCode());
			}
			
			
			
		}
		else if(name.equals("cute")){
		}
	}
	// isSocial is cleared before navigating so that the target screen builds the normal layout. A
	// visit that began from the rank list (Var.isRank) clears that flag and returns to
	// SocialScreen; any other visit returns to Main1Screen.
	private void socialBack(){
		Var.isSocial = false;
		if(Var.isRank){
			Var.isRank = false;
			TH.game.gotoScreenIndeed(SocialScreen.class);
		}else{
			TH.game.gotoScreenIndeed(Main1Screen.class);	
			 
		}
	}
	// Back leads to StartScreen in normal mode; in social mode it ends the visit the same way as
	// the home button.
	@Override
	protected void onBack() {
		if(!Var.isSocial){
			TH.game.gotoScreen(StartScreen.class);
		}else{
			socialBack();
		}
	}
}
