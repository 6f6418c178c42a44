/*
 * Popup stage with a semi-transparent mask that closes it when clicked. show plays "button_open"
 * and darkens the mask. During a tutorial it consumes key releases. BACK or DPAD_DOWN closes a
 * showing full-screen ad, or else hides the popup and calls onBack, which is empty by default.
 */
package com.cymelin.game.scene.stage;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cymelin.game.TH;
import com.cymelin.game.scene.actor.BlinkActor;
import com.cymelin.game.scene.screen.THScene;

public class THPopupWindow  extends THStage{

	public BlinkActor mask;
	public THPopupWindow(THScene scene) {
		this(scene, true);
	}
	public THPopupWindow(THScene scene, boolean autoAdd) {
		super(scene, autoAdd);
		// An empty ClickListener on the root.
		getRoot().addListener(new ClickListener());
		mask=new BlinkActor();
		getRoot().addActor(mask);
		
		// 教程中的点击限制由Tutorial切面织入
		mask.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if(mask.isClickClose()){
					hide();
				}
			}
			
		});
		// Close-on-click is enabled by default; the mask listener checks this flag on every click.
		mask.setClickClose(true);
	}
	@Override
	public void show() {
		super.show();
		TH.sound.playSound("button_open");
		blink.colorBlink(Color.CLEAR);
		mask.colorMask(0.15f, 0.15f, 0.15f, .7f);
	}
	@Override
	public void hide() {
		super.hide();
	}
	@Override
	public boolean keyUp(int keyCode) {
		if (TH.tutorial.isTutorial()) {
			return true;
		}
		if (keyCode == Keys.BACK || keyCode == Keys.DPAD_DOWN) {
			if (TH.helper.isFullScreenSmallShowing()) {// 全屏小广告正在展示则关闭
				TH.helper.showFullScreenSmallAds(false, false);
			} else { 		//关闭弹窗并返回上一级
				hide();
				// hide runs before onBack, so a subclass's onBack sees the popup already hidden.
				onBack();
			}
			return true;
		} else {
			return super.keyUp(keyCode);
		}
	}
	protected void onBack(){//返回上一级
	};
}
