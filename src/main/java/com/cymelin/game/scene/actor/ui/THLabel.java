/*
 * Label that can draw rotated about its origin and can widen or shrink its hit rectangle. When
 * rotation is non-zero, draw saves the batch matrix and sets one that rotates around the label's
 * origin, composed onto the saved matrix. It then draws the text and restores the saved matrix, so
 * applyTransform must precede resetTransform. Labels start untouchable, with their origin at the
 * center of their constructed size.
 */
package com.cymelin.game.scene.actor.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Matrix3;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * 支持绕中心旋转绘制及自定义点击区域的Label
 */
public class THLabel extends Label {

    public int id = 0;
    
    /**touchArea=0 :默认，即由父类方法处理
     * <br> touchArea!=0: 检测区域为文字占据区域每边按宽高的touchArea倍扩充，负值时向内收缩
     * **/
    public float touchArea = 0;
    
    /**
     * Reused at every rotated draw; oldBatchTransform holds the batch matrix between
     * applyTransform and resetTransform.
     */
    private final Matrix3 localTransform = new Matrix3();
    private final Matrix3 worldTransform = new Matrix3();
    private final Matrix4 batchTransform = new Matrix4 ();
    private final Matrix4 oldBatchTransform = new Matrix4 ();
    
    public THLabel(CharSequence text, LabelStyle style) {
        super(text, style);
        init();
    }

    public THLabel(CharSequence text, Skin skin) {
        super(text, skin);
        init();
    }

    public THLabel(CharSequence text, Skin skin, String styleName) {
        super(text, skin, styleName);
        init();
    }

    public THLabel(CharSequence text, Skin skin, String fontName, Color color) {
        super(text, skin, fontName, color);
        init();
    }

    public THLabel(CharSequence text, Skin skin, String fontName, String colorName) {
        super(text, skin, fontName, colorName);
        init();
    }

    private void init()
    {
       // With Touchable.disabled, touchable hit tests return null until a caller enables the
       // label.
       setTouchable(Touchable.disabled);
       // Centered on the size from construction; later setText calls do not move it.
       setOrigin(getWidth()/2, getHeight()/2);
    }

    @Override
    public void setText(CharSequence newText)
    {
       super.setText(newText);
    }
    
    protected void applyTransform (Batch batch) {
        
        oldBatchTransform.set(batch .getTransformMatrix());
        batch.setTransformMatrix(computeTransform(batch));
    }

    //在oldBatchTransform基础上变换
	protected Matrix4 computeTransform(Batch batch) {
		// Pivot in the parent's coordinates: with x=100, y=200 and origin (50,10), the rotation
		// turns around (150,210).
		final float originX = getOriginX() + getX();
		final float originY = getOriginY() + getY();
		final float rotation = this.getRotation();

		// 将新的变换矩阵的值变换到 localTransform里
		if (originX == 0 && originY == 0)// 无当前矩阵的变换
			localTransform.idt();
		else
			localTransform.setToTranslation(originX, originY);

		// Translating to the pivot, rotating and translating back turns points around the pivot
		// while the pivot stays put; scale is not part of this matrix.
		if (rotation != 0)// 旋转
			localTransform.rotate(rotation);

		if (originX != 0 || originY != 0)// 平移回原位置
			localTransform.translate(-originX, -originY);

		// 本地变换，于当前的变换矩阵合成
		worldTransform.set(getMatrix3(oldBatchTransform));
		worldTransform.mul(localTransform);
		
		batchTransform .set(worldTransform);
		return batchTransform;
	}
	
	protected void resetTransform (Batch batch) {
		batch.setTransformMatrix(oldBatchTransform);
	}

	
	/**
     * 从4*4矩阵中取出二维变换对应的3*3矩阵
     * @param mat
     * @return
     */
    public Matrix3 getMatrix3(Matrix4 mat)
    {
        // Copies the 2D entries, including the x/y translation in val 12 and 13, from the
        // column-major 4x4 into Matrix3's column-major layout, allocating a new Matrix3 on each
        // call.
        Matrix3 matrix3 = new Matrix3();
        matrix3.val[0]= mat.val[0];    // 0 4 8  12
        matrix3.val[1]= mat.val[1];    // 1 5 9  13
        matrix3.val[2]= mat.val[2];    // 2 6 10 14
        matrix3.val[3]= mat.val[4];    // 3 7 11 15
                                  
        matrix3.val[4]= mat.val[5];
        matrix3.val[5]= mat.val[6];
        matrix3.val[6]= mat.val[12];
        matrix3.val[7]= mat.val[13];
        matrix3.val[8]= mat.val[15];
        
        return matrix3;
    }
    
    @Override
    public void draw(Batch batch, float parentAlpha) {
    	
    	// Unrotated labels draw directly without touching the batch matrix.
    	if(getRotation() == 0)	//无旋转角度
    		super.draw(batch, parentAlpha);
    	else{
    		applyTransform(batch);
    		super.draw(batch, parentAlpha);
    		resetTransform(batch);
    	}
    }

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		Actor target = null;
		// Only exactly zero is below Float.MIN_VALUE, the smallest positive float, so any non-zero
		// touchArea uses the custom rectangle.
		if(Math .abs(touchArea) < Float .MIN_VALUE){
			target = super .hit(x, y, touchable);
		}else{
			if (isVisible() && (!touchable || getTouchable() == Touchable.enabled)) {
				float w = this.getWidth();
				float h = this.getHeight();
				THLabel that = this;
				target = (x >= -touchArea*w && x < (touchArea+1)*w && y >= -touchArea*h && y < (touchArea+1)*h) ? that : null;
			}
		}
		return target;
	}
    
}
