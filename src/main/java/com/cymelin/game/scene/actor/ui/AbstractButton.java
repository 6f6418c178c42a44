/*
 * Base for scene2d buttons that draw their own textures. The constructor attaches one
 * ClickListener that plays the "button_normal" sound on each touch down and routes completed
 * clicks to the subclass's clicked; isPressed reads the same listener. Enabled state is just the
 * actor's Touchable flag, which also gates hit, and hit widens the tested rectangle by touchArea.
 * drawTexture is the shared painting helper, falling back to defaultRegion and restoring the batch
 * color afterwards.
 */
package com.cymelin.game.scene.actor.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cymelin.game.TH;

/**
 * 按钮 抽象类
 */
public abstract class AbstractButton extends Actor {

    public int id = 0;
    /**
     * Fraction of width and height added on every side of the hit rectangle; with 0.1 and width
     * 200, x from -20 up to 220 hits, and a negative value shrinks the area.
     */
    public float touchArea = 0;

    /** 默认为null，由子类定义 **/
    private TextureRegion defaultRegion;

    /**
     * @param defaultRegion
     *            drawTexture传入的纹理为null时使用的默认纹理
     */
    protected void setDefaultRegion(TextureRegion defaultRegion) {
        this.defaultRegion = defaultRegion;
    }

    /**
     * Built by the field initializer, which runs before the constructor body, so the constructor's
     * addListener gets a non-null listener.
     */
    protected final ClickListener buttonListener = new ClickListener() {

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            TH.sound.playSound("button_normal");
            // Returns ClickListener's own answer, which decides whether this button keeps
            // receiving the touch; clicked fires only after a matching touch up over the button.
            return super.touchDown(event, x, y, pointer, button);
        }

        @Override
        public void clicked(InputEvent event, float x, float y) {
            AbstractButton.this.clicked(event, x, y);
        }
    };

    public boolean isPressed() {
        return buttonListener .isPressed();
    }

    public AbstractButton(TextureRegion defaultRegion) {
        this.defaultRegion = defaultRegion;
        addListener(buttonListener);
    }

    /**
     * @return true -> enable
     */
    public boolean isEnabled() {
        // Only Touchable.enabled counts; childrenOnly and disabled both report false.
        if (getTouchable() == Touchable.enabled)
            return true;
        else
            return false;
    }

    public void enable() {
        setTouchable(Touchable.enabled);
    }

    public void disable() {
        setTouchable(Touchable.disabled);
    }

    /**
     * 绘制给定的纹理，为null时绘制默认纹理
     * @param batch Batch
     * @param parentAlpha float
     * @param region TextureRegion
     */
    protected void drawTexture(Batch batch, float parentAlpha, TextureRegion region) {
        // A null region falls back to defaultRegion, which the constructor and setDefaultRegion
        // set. If both are null, nothing is drawn.
        if (region == null)
            region = defaultRegion;

        if (null != region) {
            // Saved as packed bits so the actor's tint does not leak into whatever the batch draws
            // next.
            float oldColor = batch.getColor().toFloatBits();
            Color color = this.getColor();
            batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
            float scaleX = this.getScaleX();
            float scaleY = this.getScaleY();
            float rotation = this.getRotation();
            // Unscaled, unrotated buttons skip the origin-based overload.
            if (scaleX == 1 && scaleY == 1 && rotation == 0) {
                batch.draw(region, getX(), getY(), getWidth(), getHeight());
            } else {
                batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), scaleX, scaleY,
                        rotation);
            }
            batch.setPackedColor(oldColor);
        }
    }

    /**
     * 处理点击事件
     * @param event InputEvent
     * @param x float
     * @param y float
     */
    protected abstract void clicked(InputEvent event, float x, float y);

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        Actor target = null;
        // When touchable is false the Touchable flag is ignored, so disabled buttons are still
        // found by such queries; invisible ones never are.
        if (isVisible() && (!touchable || getTouchable() == Touchable.enabled)) {
            float w = this.getWidth();
            float h = this.getHeight();
            AbstractButton that = this;
            target = (x >= -touchArea * w && x < (touchArea + 1) * w && y >= -touchArea * h && y < (touchArea + 1) * h) ? that
                    : null;
        }
        return target;
    }

}
