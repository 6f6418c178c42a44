/*
 * Shows a floating score: a signed number, optionally after an icon, that rises 200 units while
 * fading over one second and then removes itself from its parent. Instances come only from
 * Builder, which builds the bubble, applies the font scale, recomputes size and position, then
 * scales it around its centre.
 */
package com.cymelin.game.scene.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.cymelin.game.TH;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.scene.actor.ui.THLabel;

/**
 * 得分气泡 + *分
 * 
 */
public class ScoreBubbleActor extends Group
{

	private THLabel text;
	private THImage pic;

	private ScoreBubbleActor(int score, Label.LabelStyle style, TextureRegion region, float x, float y)
	{
		text = new THLabel(score + "", style);
		pic = region != null ? new THImage(region) : null;

		// The text is the sign plus the magnitude, so 0 shows +0 and -15 shows -15.
		text.setText((score >= 0 ? "+" : "-") + Math.abs(score));
		// 8 = left alignment
		text.setAlignment(8);
		text.setPosition(pic != null ? pic.getWidth() : 0f, 0f);
		text.setColor(Color.valueOf("391B00"));
		if (pic != null)
			addActor(pic);
		addActor(text);
		place(x, y);

		this.addAction(Actions.sequence(
				Actions.parallel(Actions.moveBy(0f, 200f, 1, Interpolation.pow2In),
						Actions.fadeOut(1f, Interpolation.pow2In)), Actions.run(new Runnable()
				{
					public void run()
					{
						remove();
					}
				})));
	}

	private void place(float x, float y)
	{
		// Width spans the icon and the text; height is the icon's, or the text's when there is no
		// icon.
		this.setWidth(text.getX() + text.getPrefWidth());
		this.setHeight(pic != null ? pic.getHeight() : text.getPrefHeight());

		float w = this.getWidth();
		float h = this.getHeight();
		// The centre x is clamped so the bubble stays within 0 to 480: width 100 at x 20 moves to
		// 50, putting the left edge at 0.
		if (x < w / 2f)
			x = w / 2f;
		else if (x > 480f - w / 2f)
			x = 480f - w / 2f;

		this.setPosition(x - w / 2, y);
		// A centred origin makes the builder's setScale grow the bubble about its middle.
		this.setOrigin(w / 2, h / 2);
	}

	public static class Builder
	{
		private int score;
		private Label.LabelStyle style;
		private TextureRegion region;
		private float x, y;
		private float scale;
		private float fontScale;

		public Builder()
		{
			// Defaults are the cancun style, unit scales, score 0, position (0,0) and no icon.
			this.style = TH.font.getStyle("cancun");
			this.scale = 1f;
			this.fontScale = 1f;

		}

		public Builder score(int score)
		{
			this.score = score;
			return this;
		}

		public Builder style(Label.LabelStyle style)
		{
			this.style = style;
			return this;
		}

		public Builder region(TextureRegion region)
		{
			this.region = region;
			return this;
		}

		public Builder scale(float scale)
		{
			this.scale = scale;
			return this;
		}

		public Builder fontScale(float fontScale)
		{
			this.fontScale = fontScale;
			return this;
		}

		public Builder pos(float x, float y)
		{
			this.x = x;
			this.y = y;
			return this;
		}

		public ScoreBubbleActor build()
		{
			ScoreBubbleActor scoreBubbleActor = new ScoreBubbleActor(score, style, region, x, y);
			// Font scale is applied, then the size and clamped position are recomputed from the
			// scaled text.
			scoreBubbleActor.text.setFontScale(fontScale);
			scoreBubbleActor.place(x, y);
			scoreBubbleActor.setScale(scale);
			return scoreBubbleActor;
		}
	}
}
