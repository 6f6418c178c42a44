/*
 * Progress bar that shows a NinePatch image cut to percent of a full length, filling left to
 * right. length follows every external width change through the overridden setWidth, setSize and
 * setBounds. draw narrows the real width with super.setWidth, so length survives. setPatch changes
 * only the stored field, not the drawable given to the constructor.
 */
package com.cymelin.game.scene.actor.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;

/**
 * 自定义进度条 左向右显示 本进度条使用NinePatch作为底图
 */
public class THLoadingBar extends THImage {

    private int percent;
    private float length;
    private NinePatch patch;

    public THLoadingBar(NinePatch patch) {
        this(patch, 100);
    }

    public THLoadingBar(NinePatch patch, int percent) {
        super(patch);
        this.patch = patch;
        // Keeps the width recorded while the superclass was constructed as the full length until
        // setWidth, setSize or setBounds is called.
        length = getWidth();
        // Not clamped: 150 draws one and a half times length.
        this.percent = percent;
    }

    public int getPercent()
    {
        return percent;
    }

    public void setPercent(int percent)
    {
        this.percent = percent;
    }

    public NinePatch getPatch() {
        return patch;
    }

    public void setPatch(NinePatch patch) {
        this.patch = patch;
    }

    @Override
    public void setWidth(float width) {
        length = width;//外部设置的width_ 
        super.setWidth(width);
    }

    @Override
    public void setSize(float width,float height)
    {
        length = width;
        super.setSize(width,height);
    }

    @Override
    public void setBounds(float x, float y, float width, float height)
    {
        length = width;
        super.setBounds(x, y, width, height);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        // Example: length 200 and percent 35 give a width of 70; the width stays 70 after draw, so
        // getWidth and hit tests see only the filled part.
        super.setWidth(length * percent / 100f);//只改变显示宽度，length保持外部设置的值
        // Marks the layout stale so Image recomputes its drawn size from the new width before
        // drawing.
        invalidate();//重置本尺寸缓存
        super.draw(batch, parentAlpha);
    }

}
