/*
 * Image that keeps its origin centered, can swap its region while holding its center in place, and
 * reports hits in a rectangle widened by touchArea. setDisable ties touchability and a gray tint
 * together. clone copies transform fields, id and touchArea onto a new instance sharing the same
 * drawable. Every constructor calls init after the Image constructor has sized the actor, so the
 * origin starts at the center of that size.
 */
package com.cymelin.game.scene.actor.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.cymelin.game.utils.SceneUtil;

/**
 * 为添加按钮，属性做准备 <br>设置disable，将图片变灰，且使点击穿透
 */
@SuppressWarnings("unused")
public class THImage extends Image
{
    public int id = 0;
    /**
     * Defaults to 3 percent, so a 100-pixel-wide image accepts x from -3 up to 103.
     */
    public float touchArea = 0.03f;

    private boolean disable;

    public THImage() {
        super();
        init();
    }

    public THImage(Texture texture)
    {
        super(texture);
        init();
    }

    public THImage(NinePatch patch)
    {
        super(patch);
        init();
    }

    public THImage(TextureRegion region)
    {
        super(region);
        init();
    }

    public THImage(Drawable drawable)
    {
        super(drawable);
        init();
    }

    public THImage(Drawable drawable, Scaling scaling, int align)
    {
        super(drawable,scaling,align);
        init();
    }

    protected void init()
    {
        // Uses the size the Image constructor set; the no-argument constructor leaves it at 0x0,
        // so the origin is (0,0) until a region is set.
        setOrigin(this.getWidth()/2f,this.getHeight()/2f);
    }
    
    /**
     * 设置图片，中心点不变
     * @param newRegion TextureRegion
     */
    public void setRegion(TextureRegion newRegion)
    {
        // The center is read before the resize and handed back after it, so the swap happens
        // around the old center.
        Vector2 v2 = SceneUtil.getCenterPosition(this);
        setRegionParasChange(newRegion);
        SceneUtil.setCenterPosition(this, v2.x, v2.y);        
    }

    /**
     * 设置图片，水平中心与底部位置不变
     * @param newRegion TextureRegion
     */
    public void setRegionBottomNotChange(TextureRegion newRegion)
    {
        float old = getY();
        setRegion(newRegion);
        // Restoring Y undoes the vertical shift setRegion made, leaving only the horizontal
        // centering.
        setY(old);
    }
    
    /**
     * 修改region,相关的属性均变化
     */
    private void setRegionParasChange(TextureRegion newRegion)
    {
        // Size becomes the new region's pixel size, and the origin is recentered for it.
        setWidth(newRegion.getRegionWidth());
        setHeight(newRegion.getRegionHeight());
        setOrigin(getWidth()/2f,getHeight()/2f);
        setDrawable(new TextureRegionDrawable(newRegion));
    }
    
    /**
     * 仅仅修改texture，其他不管
     * region尽量为统一宽高
     * @param newRegion
     */
    public void setRegionParasNotChange(TextureRegion newRegion)
    {
        // Width, height and origin stay as they were, so a region of another size is drawn within
        // the old bounds.
        setDrawable(new TextureRegionDrawable(newRegion));
    }


    public TextureRegion getRegion()
    {
        // Returns null for NinePatch and other drawables.
        if (getDrawable() instanceof TextureRegionDrawable)
            return ((TextureRegionDrawable) getDrawable()).getRegion();
        else
            return null;
    }
 

    public void setDisable(boolean disable)
    {
        this.disable = disable;
        // A disabled image drops out of touchable hit tests, so touches reach the actor below;
        // GRAY darkens the drawn image.
        setTouchable(disable ? Touchable.disabled : Touchable.enabled);
        setColor(disable ? Color.GRAY : Color.WHITE);
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
      super.draw(batch,parentAlpha);
    }

    /**
     * 克隆一份THImage
     * 小心位置，scale,origin等问题
     * 
     * @return THImage
     */
    @Override
    public THImage clone(){
        // The copy shares this drawable object, and the size its constructor sets is overwritten
        // right after; color and the disable field are not copied.
        THImage ti = new THImage(this.getDrawable());
        ti.setPosition(this.getX(), this.getY());
        ti.setSize(this.getWidth(), this.getHeight());
        ti.setOrigin(this.getOriginX(), this.getOriginY());
        ti.setScale(this.getScaleX(), this.getScaleY());
        ti.setRotation(this.getRotation());
        ti.setName(this.getName());
        ti.setTouchable(this.getTouchable());
        ti.setVisible(isVisible());
        
        ti.id = id;
        ti.touchArea = touchArea;
        return ti;
    }
    
    @Override
    public Actor hit(float x, float y, boolean touchable) {
        Actor target = null;
        if (isVisible() && (!touchable || getTouchable() == Touchable.enabled)) {
            float w = this.getWidth();
            float h = this.getHeight();
            THImage that = this;
            target = (x >= -touchArea*w && x < (touchArea+1)*w && y >= -touchArea*h && y < (touchArea+1)*h) ? that : null;
        }
        return target;
    }
}
