/*
 * Popup listing the current period's three missions, each shown in one of the item1 to item3
 * groups of the task layout. show turns the ad on and calls refreshUI, which maps the stored
 * mission period to three mission ids and has setItemCheck paint each item from that id's saved
 * state and DataMission row. Tapping an item's done actor runs DoneListener, which pays out the
 * mission's gold and diamonds, saves the state as reward received, repaints through refreshUI and
 * posts a MissionRewardEvent.
 */
package com.cymelin.game.pet.stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.cymelin.game.TH;
import com.cymelin.game.annotation.StageAttr;
import com.cymelin.game.data.Setting;
import com.cymelin.game.data.Var;
import com.cymelin.game.pet.data.PetFlurry;
import com.cymelin.game.pet.data.generated.DataMission;
import com.cymelin.game.pet.data.preference.CustomerData;
import com.cymelin.game.pet.data.preference.PetAttributes;
import com.cymelin.game.pet.event.MissionRewardEvent;
import com.cymelin.game.pet.role.Pet;
import com.cymelin.game.scene.actor.ui.THLabel;
import com.cymelin.game.scene.listener.ClickActorListener;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.scene.stage.THPopupWindow;
import com.cymelin.game.utils.LogUtils;
import com.cymelin.game.utils.SceneUtil;

@StageAttr(click = { "task.close=hide", "task.mission_diamond=auto" }, json = "task")
public class MissionStage extends THPopupWindow {
	// Slot i holds the group named item(i+1); the slot order must match the id arithmetic in
	// refreshUI, setItemCheck and DoneListener.
	Group[] items = new Group[3];

	public MissionStage(THScene scene) {
		super(scene);
		SceneUtil.setCenterPosition(pet, 110, 580);
		this.addActor(pet);
		// One shared DoneListener serves all three done actors and tells them apart by the name of
		// the parent group.
		for (int i = 0; i < 3; i++) {
			items[i] = ccMain.getGroup("item" + (i + 1));
			items[i].findActor("done").addListener(doneListener);
			((THLabel) items[i].findActor("desp")).setWrap(true);
		}
	}

	@Override
	public void show() {
		super.show();
		TH.helper.showAd(true);
		refreshUI();
	}

	@Override
	public void hide() {
		super.hide();
		TH.helper.showAd(false);
	}

	public void refreshUI() {
		((THLabel) ccMain.getActor("size")).setText(Var.PET_SIZE[TH.pref.get(
				PetAttributes.class).getShape()]);

		int period = TH.pref.get(CustomerData.class).getMissionPeriod();
		LogUtils.debug(this, "period:\t" + period);
		for (int i = 0; i < 3; i++) {
			// Each period owns three consecutive ids: period 2 gives 4, 5 and 6.
			int id = (period - 1) * 3 + i + 1;
			setItemCheck(id);
		}
	}

	@Override
	protected void autoClick(InputEvent event, String actorName, float x,
			float y) {
		super.autoClick(event, actorName, x, y);

	}

	/**
	 * Mission state: 0 - not done, 1 - done, 2 - reward received
	 */
	private void setItemCheck(int id) {
		// Maps an id back to its slot, 1 to 3: id 5 gives ((5-1)%3)+1 = 2, so items[1].
		int idx = ((id - 1) % 3) + 1;
		int state = TH.pref.get(CustomerData.class).missionState.get(id);
		SceneUtil.groupSetColorExcludeLabel(items[idx - 1].findActor("board"),
				state == 0 ? Color.WHITE : Color.GRAY);
		items[idx - 1].findActor("board3").setColor(
				state == 2 ? Color.GRAY : Color.WHITE);
		items[idx - 1].findActor("money").setVisible(state != 2);
		// The done actor shows only in state 1, so a reward can be claimed only for a mission that
		// is done and not yet paid.
		items[idx - 1].findActor("done").setVisible(state == 1);
		items[idx - 1].findActor("right").setVisible(state == 2);

		DataMission dataTask = DataMission.get(id);
		((THLabel) items[idx - 1].findActor("gold")).setText(dataTask.gold + "");
		((THLabel) items[idx - 1].findActor("diamond")).setText(dataTask.diamond + "");
		((THLabel) items[idx - 1].findActor("desp")).setText(dataTask.name);
	}

	class DoneListener extends ClickActorListener {
		public void clicked(InputEvent event, float x, float y) {
			super.clicked(event, x, y);
			String item = event.getListenerActor().getParent().getName();
			int period = TH.pref.get(CustomerData.class).getMissionPeriod();
			// Recovers the slot number from the parent group name, e.g. item2 gives 2, then
			// applies the same formula as refreshUI: period 3 with item2 gives 8.
			int routeId = (period - 1) * 3
					+ Integer.parseInt(item.substring("item".length()));

			// 改变状态
			DataMission dataMission = DataMission.get(routeId);
			TH.pref.get(Setting.class).gold.add(dataMission.gold);
			PetFlurry.Receive_Gold("mission", dataMission.gold);
			TH.pref.get(Setting.class).diamond.add(dataMission.diamond);
			PetFlurry.Receive_jewels("mission", dataMission.diamond);
			TH.pref.get(CustomerData.class).missionState.put(routeId, 2);
			refreshUI();

			TH.game.bus.post(new MissionRewardEvent());
		}
	}

	Pet pet = new Pet(100, "sweet", "breath");

	DoneListener doneListener = new DoneListener();
}
