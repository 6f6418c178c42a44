/*
 * Keeps exactly one of a set of THButton objects checked and reports index changes through
 * RadioListener. The constructors collect the buttons, make them checkable, attach one shared
 * ClickListener to each and select index 0. A click passes through the TH.tutorial gate before
 * reaching setSelection. setSelection updates every button's checked state and then calls the
 * listener. No listener can be registered before the constructor runs, so the initial selection of
 * 0 never produces a callback.
 */
package com.cymelin.game.scene.actor.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.cymelin.game.TH;

/**
 * 类取名为RadioGroup，封装THButton的单选互动。
 */
public class ThRadioGroup {

	/**
	 * The order of buttons in this array defines the indices used by setSelection, getSelection
	 * and the listener callback.
	 */
	Array<THButton> btns = new Array<THButton>();
	/**
	 * Starts at -1, meaning nothing is selected. It stays -1 only when the group has no buttons,
	 * because setSelection(0) then fails its range check.
	 */
	private int index = -1;
	private RadioListener radioListener;

	/**
	 * 用RadioListener监听按钮事件，便于页面中的使用。
	 * 
	 */
	public interface RadioListener {
		public void onSelectionChange(int selection);
	}

	/**
	 * A single instance is shared by all buttons. getListenerActor tells it which button was
	 * clicked.
	 */
	private ClickListener clickListener = new ClickListener() {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			System.out.println("location: ThRadioGroup.java:16");
			// While the tutorial is running, a click only takes effect when the tutorial allows
			// that point. The selection is applied first, and then the tutorial moves on to its
			// next step.
			if (TH.tutorial.isTutorialBegin() && TH.tutorial.isTutorial()) {// 教程未结束，检测教程的否触发
				if (TH.tutorial.isEnable(event, x, y)) {
					System.out.println("c enabled");
					selectClickedButton(event, x, y);// 选中点击的按钮
					TH.tutorial.tutorialDo(event, x, y);// 教程步骤往下执行
				} else {
					System.out.println("t disabled");
				}
			} else {// 教程结束
				selectClickedButton(event, x, y);
			}
		}

		/**
		 * 选中点击的按钮
		 */
		private void selectClickedButton(InputEvent event, float x, float y) {
			THButton btn = (THButton) event.getListenerActor();
			// Uses identity comparison. A button that is not in the array gives -1, which
			// setSelection rejects.
			int index = btns.indexOf(btn, true);
			setSelection(index);

		}
	};

	/**
	 * Every child of the group must be a THButton, or the cast throws. Child order becomes index
	 * order.
	 */
	public ThRadioGroup(Group g) {
		for (Actor actor : g.getChildren()) {
			btns.add((THButton) actor);
			((THButton) actor).setCanCheck(true);
		}
		addListener(clickListener);
		setSelection(0);

	}

	public ThRadioGroup(THButton... btns) {
		for (THButton abstractButton : btns) {
			this.btns.add(abstractButton);
			abstractButton.setCanCheck(true);
		}
		addListener(clickListener);
		setSelection(0);

	}

	private void addListener(EventListener listener) {
		for (THButton btn : btns) {
			btn.addListener(listener);
		}
	}

	public THButton getSelectBtn() {
		return btns.get(getSelection());
	}

	public int getSelection() {
		return index;
	}

	public boolean setSelection(int index) {
		// Returns false without notifying when the index is out of range or already selected. For
		// example, clicking the current button fires no callback.
		if (index < 0 || index >= btns.size || index == this.index)
			return false;
		this.index = index;
		for (THButton btn : btns) {
			if (btns.indexOf(btn, true) == index) {
				btn.setCheck(true);
			} else {
				btn.setCheck(false);
			}
		}
		if (radioListener != null) {
			radioListener.onSelectionChange(index);
		}
		return true;
	}

	/**
	 * Reapplies the checked states for the current index and always notifies the listener, even
	 * when nothing changed.
	 */
	public void refresh() {
		for (THButton btn : btns) {
			if (btns.indexOf(btn, true) == index) {
				btn.setCheck(true);
			} else {
				btn.setCheck(false);
			}
		}
		if (radioListener != null) {
			radioListener.onSelectionChange(index);
		}
	}

	public void setRadioListener(RadioListener radioListener) {
		this.radioListener = radioListener;
	}

	
	
}
