/*
 * Button that picks one of its textures from its state each frame and prints a text label centered
 * on its origin. Outside check mode the disabled, pressed or normal texture is drawn in that
 * priority; in check mode only the check flag chooses between pressed and normal. Nothing here
 * toggles check, since clicked is empty. The label uses the font returned for "default", whose
 * color draw saves and restores around a black override for disabled buttons.
 */
package com.cymelin.game.scene.actor.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.cymelin.game.TH;

/**
 * 游戏内自定义的button
 *  <br>传入光标松开，按下态，禁用态 的共3张texture对应绘制
 */
public class THButton extends AbstractButton {

    private boolean canBeCheck;
    private boolean check;//是否选中了，类似复选框
    private BitmapFont font = TH.font.getFont("default");
    private String text = "";
    private float textSize = 1f;
    // the shared font's colour, kept while a disabled button draws its text black
    private final Color textColor = new Color();

    private TextureRegion normalTexture;
    private TextureRegion pressedTexture;
    private TextureRegion disabledTexture;
    
    public THButton(TextureRegion upName) {
        this(upName, null);
    }
    
    public THButton(TextureRegion upName, TextureRegion pressedRegion) {
        this(upName, pressedRegion, null);
    }
    
    public THButton(TextureRegion upName,TextureRegion pressedRegion,TextureRegion disRegion){
        super(upName);
        this.normalTexture = upName;
        this.pressedTexture = pressedRegion;
        this.disabledTexture = disRegion;
    }
    
    /**
     * 修改默认的静止态按钮
     * 
     * @param normalTexture
     */
    public void setNormalTexture(TextureRegion normalTexture) {
        this.normalTexture = normalTexture;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(float r, float g, float b) {
        // Sets the color on the font object itself, so it applies to every draw that uses that
        // font object.
        font.setColor(r, g, b, 1f);
    }

    public void setTextSize(int size) {
        // Scales against 30: size 45 gives 1.5, size 30 gives the default 1.
        this.textSize = size / 30.0f;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Check mode ignores the disabled state when choosing the texture.
        if (!canBeCheck) {

            // A null texture here falls back to defaultRegion, the normal texture given at construction.
            if (!this.isEnabled()) {// 禁用态
                drawTexture(batch, parentAlpha, disabledTexture);
            } else {
                // 按下态与松开态
                if (this.isPressed()) {// 按下态
                    drawTexture(batch, parentAlpha, pressedTexture);
                } else {
                    drawTexture(batch, parentAlpha, normalTexture);
                }
            }
        } else {
            if (check)
            {//已经选中了
                drawTexture(batch, parentAlpha, pressedTexture);
            } else {
                drawTexture(batch, parentAlpha, normalTexture);
            }
        }

        // 绘制button上的文字
        textColor.set(font.getColor());
        if (!this.isEnabled()) {
            font.setColor(Color.BLACK);
        }
        // Scale is set on the font at each draw from textSize times the actor scale; rotation is
        // not applied to the text.
        font.getData().setScale(textSize * getScaleX(), textSize * getScaleY());
        // Measured after scaling so the text centers on the origin: x starts half the width left
        // of it, and y, the top of the text, sits half the height above it.
        GlyphLayout bounds = new GlyphLayout(font, text);
        font.draw(batch, text, getX() + getOriginX() - bounds.width / 2,
                getY() + getOriginY() + bounds.height / 2);
        font.setColor(textColor);
    }

    @Override
    protected void clicked(InputEvent event, float x, float y) {
    }

    public void setCanCheck(boolean canBeCheck) {
        this.canBeCheck = canBeCheck;
    }
    
    public void setCheck(boolean check){
        this.check = check;
    }
    
    public boolean isCheck(){
        return check;
    }
}
