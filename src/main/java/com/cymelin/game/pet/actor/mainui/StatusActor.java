/*
 * Drives one pet status gauge, chosen by the group's name (fun, hunger, health or energy). The
 * gauge has two progress bars, a percent label on a board, a low-value red image, a pulsing
 * lightning image and a particle effect. The constructor swaps the placeholder images for
 * ProgressBars. A forever action then polls the matching attribute each frame while the group is
 * visible on a stage. A changed value triggers a jelly effect and a ChangeAction animation that
 * feeds setActionValue into setValue, guarded by lock. Reaching 100 starts particles and counts an
 * achievement. Touches scale the group and briefly reveal the digits.
 */
package com.cymelin.game.pet.actor.mainui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cymelin.game.TH;
import com.cymelin.game.data.Var;
import com.cymelin.game.pet.action.ChangeAction;
import com.cymelin.game.pet.data.preference.PetAttributes;
import com.cymelin.game.pet.data.preference.PetStatistic;
import com.cymelin.game.pet.screen.Main1Screen;
import com.cymelin.game.pet.screen.Main2Screen;
import com.cymelin.game.pet.screen.Main3Screen;
import com.cymelin.game.pet.screen.Main4Screen;
import com.cymelin.game.scene.action.THAction;
import com.cymelin.game.scene.actor.ParticleActor;
import com.cymelin.game.scene.actor.ProgressBar;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.scene.actor.ui.THLabel;
import com.cymelin.game.utils.SceneUtil;

public class StatusActor implements ChangeAction.IChangeAction {

	/**
	 * Returned by getStatusValue for a group name other than the four known ones; update then does
	 * nothing.
	 */
	private static final int ERROR = -1;
	private ProgressBar red;
	private ProgressBar green;
	private ProgressBar greenL;
	private Group group;
	private THImage oldRed;
	private THImage oldGreen;
	private THImage oldGreenL;
	private THLabel value;
	private float lastValue;
	/** 数值文字的背板对象 **/
	private THImage lbBoard;
	/** 闪电 **/
	private THImage light;

	private ParticleActor tili;

	private boolean lock;

	/**
	 * Reset at the start of every poll and set only when that poll starts an animation to 100 or
	 * more outside social mode. isChange100 therefore reports it only until the next poll.
	 */
	private boolean change100;

	public StatusActor(Group group) {
		this.group = group;
		oldRed = (THImage) group.findActor("stat2");
		oldGreen = (THImage) group.findActor("stat4");
		oldGreenL = (THImage) group.findActor("stat3");
		lbBoard = (THImage) group.findActor("board2");
		light = (THImage) group.findActor("stat_light");
		value = (THLabel) group.findActor("value");

		tili = new ParticleActor(TH.particle.create("tili", TH.atlas.get("ui")));
		group.addActor(tili);
		SceneUtil.setSameCenter(tili, light);

		// Pivots the group on the red image's origin, so the touch scaling and the jelly effect
		// grow around that point.
		group.setOrigin(oldRed.getX() + oldRed.getOriginX(), oldRed.getY()
				+ oldRed.getOriginY());

		green = new ProgressBar(oldGreen.getRegion(), false);
		greenL = new ProgressBar(oldGreenL.getRegion(), false);
		SceneUtil.replace(green, oldGreen);
		SceneUtil.replace(greenL, oldGreenL);

		// Starting from the current value means the first poll sees no change and plays no
		// animation.
		lastValue = getStatusValue();
		setValue(lastValue);

		light.setScale(1.1f);
		light.addAction(Actions.forever(Actions.sequence(Actions.fadeIn(0.5f),
				Actions.fadeOut(0.5f))));
		setLight();

		group.addAction(Actions.forever((Actions.run(new Runnable() {
			public void run() {
				if (group.getStage() != null && group.isVisible())
					update();
			}
		}))));

		// 教程期间的点击限制由 Tutorial 切面织入
		group.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				showDigits();
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Only the first pointer scales the group, and only its touchUp scales it back, so
				// extra fingers do not compound the size.
				if (pointer == 0) {
					group.scaleBy(0.05f);
				}
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				if (pointer == 0) {
					group.scaleBy(-0.05f);
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	/** 设置闪电可否见的方法。当在相应的状态栏边上才显示 **/
	public void setLight() {
		String name = group.getName();
		// Pairs each gauge with its screen: fun with Main1, hunger with Main2, health with Main3,
		// energy with Main4. This is checked only when setLight is called, not on each poll.
		if ((name.equals("fun") && TH.game.currentScreen instanceof Main1Screen)
				|| (name.equals("hunger") && TH.game.currentScreen instanceof Main2Screen)
				|| (name.equals("health") && TH.game.currentScreen instanceof Main3Screen)
				|| (name.equals("energy") && TH.game.currentScreen instanceof Main4Screen)) {
			light.setVisible(true);
		} else {
			light.setVisible(false);
		}
	}

	/**
	 * Animation seconds per point of change: going from 40 to 100 takes 60 / 80 = 0.75 s.
	 */
	private static final int FACTOR = 80;

	// 无此状态时返回-1
	private int getStatusValue() {
		String name = group.getName();
		int value = ERROR;
		if (name.equals("fun")) {
			value = TH.pref.get(PetAttributes.class).fun;
		} else if (name.equals("hunger")) {
			value = TH.pref.get(PetAttributes.class).hunger;
		} else if (name.equals("health")) {
			value = TH.pref.get(PetAttributes.class).health;
		} else if (name.equals("energy")) {
			value = TH.pref.get(PetAttributes.class).energy;
		}
		return value;
	}

	/*
	 * 若转换的值和上一次进度值不等时，用动画更新为当前的状态值
	 */
	private void update() {
		int value;
		change100 = false;
		// In social mode the gauge shows 100 whatever the attribute holds, and achievement
		// counting is skipped.
		if (Var.isSocial) {
			value = 100;
		} else {
			value = getStatusValue();
			// 返回-1 直接跳出
			if (value == ERROR)
				return;
		}

		// While an animation runs, new values are ignored. lastValue jumps to the target at once,
		// so the next comparison after unlocking is made against the animated-to value.
		if (!lock && lastValue != value) {
			lock = true;

			showDigits();
			if (value >= 100) {
				tili.start();

				if (!Var.isSocial) {
					String name = group.getName();
					if (name.equals("fun")) {
						TH.pref.get(PetStatistic.class).achieveJudge
								.inceaseInt("full_happy");
					} else if (name.equals("hunger")) {
						TH.pref.get(PetStatistic.class).achieveJudge
								.inceaseInt("full_hunger");
					} else if (name.equals("health")) {
						TH.pref.get(PetStatistic.class).achieveJudge
								.inceaseInt("full_health");
					} else if (name.equals("energy")) {
						TH.pref.get(PetStatistic.class).achieveJudge
								.inceaseInt("full_energy");
					}
					change100 = true;
				}
			}

			// 计算相差多少
			float m = Math.abs(lastValue - value);
			// Jelly strength follows the size of the change: below 2 gives 0.05, below 10 gives
			// 0.1, otherwise 0.2. For example, 40→100 gives m = 60 and strength 0.2.
			group.addAction(THAction.jelly(
					m < 2 ? 0.05f : (m < 10 ? 0.1f : 0.2f), 0.15f));
			addAction(Actions.sequence(ChangeAction.generate(this, lastValue,
					value, m / FACTOR), Actions.run(new Runnable() {
				public void run() {
					lock = false;
				}
			})));
			lastValue = value;
		}
	}

	public boolean isChange100() {
		return change100;
	}

	// 设置状态值 在ChangeAction中调用
	private void setValue(float value) {
		// The cast truncates, so an animated 29.7 shows as "29%".
		this.value.setText((int) value + "%");
		float percent = value / 100;
		// The red image appears only below 30 percent.
		oldRed.setVisible(percent < 0.3);
		green.setProgress(percent);
		greenL.setProgress(percent);
	}

	/** 数值的背板和数字淡入，3s后淡出 **/
	public void showDigits() {
		// Clearing first restarts the fade, so repeated taps or changes keep the digits visible
		// for a full three seconds from the latest one.
		lbBoard.clearActions();
		value.clearActions();
		lbBoard.addAction(Actions.sequence(Actions.fadeIn(0.1f),
				Actions.delay(3, Actions.fadeOut(1))));
		value.addAction(Actions.sequence(Actions.fadeIn(0.1f),
				Actions.delay(3, Actions.fadeOut(1))));
	}

	public Group getGroup() {
		return group;
	}

	@Override
	public void setActionValue(float value) {
		setValue(value);
	}

	public void setVisible(boolean visible) {
		group.setVisible(visible);
	}

	public Color getColor() {
		return group.getColor();
	}

	public void addAction(Action a) {
		group.addAction(a);
	}
}
