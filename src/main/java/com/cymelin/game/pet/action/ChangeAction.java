/*
 * Animates one float from a start value to an end value as a pooled libGDX temporal action,
 * pushing each step into an IChangeAction callback. Each generate overload obtains the action from
 * the Actions pool and sets the callback and both values; the longer overloads also set the
 * duration and the interpolation.
 */
package com.cymelin.game.pet.action;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class ChangeAction extends TemporalAction {
	private float startValue;
	private float endValue;
	private IChangeAction iChangeAction;

	private ChangeAction() {
	};

	/**
	 * percent comes from TemporalAction after interpolation; going from 10 to 30, a percent of
	 * 0.25 gives the callback 15.
	 */
	protected void update (float percent) {
		iChangeAction.setActionValue(startValue + (endValue - startValue) * percent);
	};
	
	/**
	 * Leaves the duration at the TemporalAction default of 0, so the action completes on its first
	 * act and pushes the end value.
	 */
	public static ChangeAction generate(IChangeAction iChangeAction,float startValue, float endValue){
		ChangeAction action = Actions.action(ChangeAction.class);
		action.iChangeAction = iChangeAction;
		action.startValue = startValue;
		action.endValue = endValue;
		return action;
	}
	public static ChangeAction generate(IChangeAction iChangeAction,float startValue, float endValue, float duration){
		ChangeAction action = Actions.action(ChangeAction.class);
		action.iChangeAction = iChangeAction;
		action.startValue = startValue;
		action.endValue = endValue;
		action.setDuration(duration);
		return action;
	}
	public static ChangeAction generate(IChangeAction iChangeAction,float startValue, float endValue, float duration, Interpolation interpolation){
		ChangeAction action = Actions.action(ChangeAction.class);
		action.iChangeAction = iChangeAction;
		action.startValue = startValue;
		action.endValue = endValue;
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}
	/**
	 * Receives each computed value, once per act while the action runs.
	 */
	public static interface IChangeAction{
		void setActionValue(float f);
	}
}
