/*
 * Sells double coins for 29 diamonds in a pop-up. The first show starts a deadline in
 * machine_time, and the countdown to it is redrawn each frame. A successful purchase sets
 * isDoubleCoin and posts DoubleCoinEvent, which StartMainStage handles by moving to
 * MiniGameScreen. Ads are toggled only when the host scene is an AbstractMainScene.
 */
package com.cymelin.game.pet.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.cymelin.game.TH;
import com.cymelin.game.annotation.StageAttr;
import com.cymelin.game.data.Setting;
import com.cymelin.game.pet.data.PetFlurry;
import com.cymelin.game.pet.event.DoubleCoinEvent;
import com.cymelin.game.pet.screen.AbstractMainScene;
import com.cymelin.game.scene.actor.ui.THLabel;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.scene.stage.THPopupWindow;
import com.cymelin.game.utils.TimeUtil;

/**
 * 双倍收入场景
 */
@StageAttr(json = "double_coin", click={"double_coin.close=hide", "double_coin.start_buy_now=auto"})
public class DoubleCoinStage extends THPopupWindow {

	// The price label shows 29, matching spendDiamond(29) in autoClick.
	public DoubleCoinStage(THScene scene) {
		super(scene);
		((THLabel) ccMain.getActor("price")).setText("29");
	}

	@Override
	public void show() {
		super.show();
		if (scene instanceof AbstractMainScene) {
			TH.helper.showAd(true);
		}
		if (TH.pref.get(Setting.class).machine_time == 0) {
			// The deadline is set only once, 172800000 ms, that is 48 hours, after the first show;
			// later shows keep it.
			TH.pref.get(Setting.class).machine_time = System.currentTimeMillis()  + 172800000;
		}
	}

	@Override
	public void hide() {
		super.hide();
		if (scene instanceof AbstractMainScene) {
			TH.helper.showAd(false);
		}
	}

	@Override
	protected void autoClick(InputEvent event, String name, float x, float y) {
		super.autoClick(event, name, x, y);
		if(name.equals("start_buy_now")){

			// If spendDiamond returns false, nothing is recorded and the window stays open.
			if(TH.pref.get(Setting.class).spendDiamond(29)){
				TH.pref.get(Setting.class).isDoubleCoin = true;
				PetFlurry.Sale_Buy();
				PetFlurry.First_Diamond_Use("sale", 29);
				// StartMainStage receives this event, hides its offer entry and leaves the menu.
				TH.game.bus.post(new DoubleCoinEvent());
				hide();
			}
		}
	}

	@Override
	protected void update(float delta) {
		// The remaining time is recomputed every frame and becomes zero or negative once the
		// deadline passes.
		super.update(delta);
		((THLabel)ccMain.getActor("time")).setText(TimeUtil.getHHMMSS(TH.pref.get(Setting.class).machine_time - System.currentTimeMillis()));
	}


	
}
