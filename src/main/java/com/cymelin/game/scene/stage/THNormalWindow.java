/*
 * Full-screen stage that starts a black blink when shown. During a tutorial it consumes every key
 * release. BACK or DPAD_DOWN closes a showing full-screen small ad, or else calls onBack, which
 * goes to the previous screen.
 */
package com.cymelin.game.scene.stage;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.cymelin.game.TH;
import com.cymelin.game.scene.screen.THScene;

public class THNormalWindow extends THStage {

	public THNormalWindow(THScene scene) {
		this(scene, true);
	}
	public THNormalWindow(THScene scene,
			boolean autoAdd) {
		super(scene, autoAdd);
	}
	@Override
	public void show() {
		super.show();
		blink.colorBlink(Color.BLACK);
	}
	@Override
	public void hide() {
		super.hide();
	}
	@Override
	public boolean keyUp(int keyCode) {
		if (TH.tutorial.isTutorial()) {
			// Returning true here stops the key release from reaching lower stages or the default
			// handling.
			return true;
		}
		if (keyCode == Keys.BACK || keyCode == Keys.DPAD_DOWN) {
			if (TH.helper.isFullScreenSmallShowing()) {// 全屏小广告正在展示则关闭
				TH.helper.showFullScreenSmallAds(false, false);
			} else { 		//返回上一级游戏界面(通常情况下)
				onBack();
			}
			return true;
		} else {
			return super.keyUp(keyCode);
		}
	}
	protected void onBack(){//返回上一级
		scene.backScreen();
	};
}
