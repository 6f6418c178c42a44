/*
 * Popup layer that shows an item icon over a rotating light and a semi-transparent gray mask. It
 * stays hidden until one of the show methods sets the icon image and calls getItem, which shows
 * the layer for eight seconds and then fades it out. A tap on the icon, handled by
 * RewardClickListener, ends the display sooner.
 */
package com.cymelin.game.pet.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cymelin.game.TH;
import com.cymelin.game.pet.data.preference.CustomerData;
import com.cymelin.game.scene.actor.BlinkActor;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.utils.SceneUtil;

/**
 * 获得物品时弹出的奖励展示层。
 */
public class RewardFragment extends Group {
	THImage icon;
	private THImage light;

	private BlinkActor mask = new BlinkActor();

	public RewardFragment() {
		mask.setVisible(true);
		mask.setColor(Color.GRAY);
		// Gray at alpha 0.3 dims what lies behind the reward.
		mask.getColor().a = 0.3f;
		// The mask carries a listener with no click behaviour of its own.
		mask.addListener(new ClickListener());
		addActor(mask);
		//旋转的光圈
		light = new THImage(TH.atlas.findRegion("light"));
		light.setScale(1.5F);
		addActor(light);
		// Rotates 10 degrees every 0.1 seconds, which is 100 degrees per second, repeated forever.
		light.addAction(Actions.forever(Actions.rotateBy(10, 0.1f)));
		icon = new THImage(TH.atlas.findRegion("shop"));
		icon.setScale(1.5F);
		SceneUtil.setSameCenter(icon, light);
		addActor(icon);

		icon.addListener(new RewardClickListener(this));
		// The group takes the light's unscaled size, not its size at 1.5 scale.
		setSize(light.getWidth(), light.getHeight());

		setVisible(false);
	}

	private void getItem() {
		TH.sound.playSound("get_item");
		// Alpha is reset to 1 because an earlier fadeOut left it at 0.
		this.getColor().a = 1f;
		addAction(Actions.sequence(Actions.visible(true),
				Actions.delay(8f),
				Actions.fadeOut(0.6f), Actions.visible(false)
		));
	}

	public Actor showExchangeThing(int id) {
		// Records one unit of the item id in ownThings; show(String) records nothing.
		TH.pref.get(CustomerData.class).ownThings.add(id, 1);
		icon.setRegion(TH.atlas.findRegion("exchange", id));
		getItem();
		return icon;
	}

	public Actor showThing(int id) {
		TH.pref.get(CustomerData.class).ownThings.add(id, 1);
		// The region is looked up by the id as a name, whereas showExchangeThing looks up the
		// exchange region by index.
		icon.setRegion(TH.atlas.findRegion("" + id));
		getItem();
		return icon;
	}

	public Actor show(String picture) {
		icon.setRegion(TH.atlas.findRegion(picture));
		getItem();
		return icon;
	}
}
