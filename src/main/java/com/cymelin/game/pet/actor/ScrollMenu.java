/*
 * Vertically scrolling pane around a Table kept at the pane's size, aligned top-left with padding
 * and a patch background.
 */
package com.cymelin.game.pet.actor;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.cymelin.game.TH;

/**
 * 可纵向滚动的菜单
 */
public class ScrollMenu extends ScrollPane {
	private Table table;

	public ScrollMenu() {
		// The table is created inline because fields cannot be set before super; getWidget then
		// retrieves it.
		super(new Table());
		this.table = (Table) getWidget();
		table.left();
		table.top();
		table.padLeft(10);
		table.padTop(30);
		table.padBottom(20);

		ScrollPaneStyle sps = new ScrollPaneStyle();
		sps.background = TH.atlas.findPatchDrawable("facebook2");
		this.setStyle(sps);
		// Horizontal scrolling is disabled and vertical scrolling is kept.
		setScrollingDisabled(true, false);
		setFadeScrollBars(true);
	}

	/**
	 * Replaces the style with an empty one, which drops the background.
	 */
	public void defaultStyle() {
		this.setStyle(new ScrollPaneStyle());
	}

	@Override
	protected void sizeChanged() {
		super.sizeChanged();
		// sizeChanged can run during the ScrollPane constructor, before table is assigned.
		if (table != null)
			table.setSize(getWidth(), getHeight());
	}

	public Table getTable() {
		return table;
	}

	public void pad(float top, float left, float bottom, float right) {
		table.pad(top, left, bottom, right);
	}

}
