/*
 * Popup built from the "shop" layout that shows the current gold on the "money" label. A click on
 * "back" closes it. A click on a "produce_N" button reads an id from the target, calls
 * TH.helper.purchase(id), and adds the gold amount for that id.
 */
package com.cymelin.game.scene.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.cymelin.game.TH;
import com.cymelin.game.data.Setting;
import com.cymelin.game.data.Var;
import com.cymelin.game.scene.actor.CCGroup;
import com.cymelin.game.scene.actor.ui.THLabel;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.utils.SceneUtil;

public class ShopStage extends THPopupWindow {
	THLabel money;

	public ShopStage(THScene scene) {
		super(scene);
		addCCGroups("shop");
		money=(THLabel) ccGroups.get("shop").getActorMap().get("money");
		CCGroup.OnCLickListener listener=new CCGroup.OnCLickListener() {
			
			@Override
			public void onClick(InputEvent event, String name, float x, float y) {
				if (name.equals("back")) {
					ShopStage.this.hide();
				} else if(name.contains("produce")){
					int id=SceneUtil.getIdbyName(event.getTarget());
					TH.helper.purchase(id);
					// The gold is added right after the purchase call in the same click, using the
					// id as an index into Var.SHOP_GOLD.
					TH.pref.get(Setting.class).gold.add(Var.SHOP_GOLD[id]);
				}
			}
		};
		ccGroups.get("shop").addCCListener(listener, "back","produce_1","produce_2","produce_3","produce_4","produce_5","produce_6");
	}
	@Override
	public void show() {
		money.setText(TH.pref.get(Setting.class).gold.getInt()+"");
		super.show();
	}
	@Override
	public void act() {
		super.act();
		// The label is refreshed on every act, so gold changes show up while the shop stays open.
		money.setText(TH.pref.get(Setting.class).gold.getInt()+"");
	}

}
