/*
 * Draws one half of an Image's texture region, cut by a straight line through its center, as a
 * single textured quad. The constructor reads the region's pixel size and texture coordinates.
 * initShape then builds four vertices in local space into origin_vertices and copies them into
 * vertices. Each draw offsets the working copy by the actor's position, writes the batch's tinted
 * color into every vertex and submits the 20 floats with the region's texture.
 */
package com.cymelin.game.scene.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * 自定义的分隔Image的actor
 */
public class SplitImageActor extends Actor{
	
	TextureRegion region;
	/**
	 * Region size in pixels; the quad is sized from these, not from the actor's width and height.
	 */
	float w,h;
	float u,v,u2,v2;
	/**
	 * Height over width of the region, the slope of its diagonal; initShape compares |k| with it
	 * to choose which edges the cut crosses.
	 */
	float region_k;
	
	float[] vertices;		//顶点数组, （x，y,颜色,纹理u,v）
	/**
	 * Vertices in local coordinates, written once by initShape and never changed, so each frame
	 * can re-offset from them.
	 */
	float[] origin_vertices;
	
	/**
	 * 沿一条经过图片中心的切割线把图片分成两半，本actor只显示其中一半
	 * 
	 * @param image  传入的图片
	 * @param k  切割线的斜率；
	 * 						斜率的绝对值大于等于图片的斜率时，切割线与图片的上下两边相交；
	 * 						小于图片斜率时，切割线与图片的左右两边相交
	 * @param isFirst 为true时显示左（下）半部分，否则显示右（上）半部分
	 */
	public SplitImageActor(Image image ,float k , boolean isFirst) {
		// The image's drawable must be a TextureRegionDrawable, or this cast throws
		// ClassCastException.
		region = ((TextureRegionDrawable)image .getDrawable()) .getRegion();
		obtainImageInfo(region);
		initShape(k,isFirst);
	}
	
	private void obtainImageInfo(TextureRegion region){
		w = region .getRegionWidth();
		h = region.getRegionHeight();
		u = region .getU();
		v = region .getV();
		u2 = region .getU2();
		v2 = region .getV2();
		region_k = h /w;
	}
	
	private void initShape(float k,boolean isFirst){
		float h2=0,w2=0;		//假设开始切开的地方在w上为w2，在h上为h2；
		boolean isShort = true;	//为true时切割线与图片的上下两边相交，否则与左右两边相交
		// Example with w=100, h=50 (region_k=0.5): k=0.2 takes this branch, h2=100*0.2*0.5=10, so
		// the cut runs from y=15 on the left edge to y=35 on the right; k=2 takes the else branch,
		// w2=(50/2)*0.5=12.5, so it runs from x=37.5 at the bottom to x=62.5 at the top.
		if(Math .abs(k)<region_k){
			isShort = false;
			h2 = w * k *.5f;
		}else{
			w2 = (h / k) * .5f;
		}
		
		float texture_color = Color .WHITE.toFloatBits();
		if(isShort){	//vertex顺序为：左下角、右下角、右上角、左上角
			// Converts the horizontal offset w2 into the same fraction of the u range, so texture
			// coordinates follow the cut; center_y holds the midpoint of u.
			float w2_du = (w2/w) * (u2-u);
			float center_y = (u+u2)/2;
			if(isFirst){
				// Bottom vertices use v2 and top vertices use v, matching the region's v running
				// from top to bottom.
				origin_vertices = new float[]{ 0 , 0, texture_color, u, v2,
											   w/2 - w2,0, texture_color,center_y - w2_du,v2,
											   w/2 + w2, h, texture_color, center_y + w2_du, v,
											   0, h, texture_color,u, v};
			}else{
				origin_vertices = new float[]{
						w/2 - w2,0, texture_color,center_y - w2_du,v2,
	                    w,0, texture_color, u2,v2,
						w,h, texture_color,u2, v,
						w/2 + w2, h, texture_color, center_y + w2_du, v,
						};
			}
			
		}else{
			// Same conversion for the vertical offset along the v range; center_x holds the
			// midpoint of v, and since v shrinks upward, the right end, which is higher, gets
			// center_x minus h2_dv.
			float h2_dv = (h2/h) * (v2-v);
			float center_x = (v+v2)/2;
			if(isFirst){
				origin_vertices = new float[]{
						0,0,texture_color, u, v2,
						w,0, texture_color,u2,v2,
						w,h/2 + h2, texture_color,u2,center_x - h2_dv,
						0,h/2 - h2, texture_color,u,center_x + h2_dv
				};
			}else{
				origin_vertices = new float[]{
						0,h/2 - h2,texture_color, u, center_x + h2_dv,
						w,h/2 + h2,texture_color,u2,center_x - h2_dv,
						w,h,texture_color,u2,v,
	                    0,h,texture_color,u,v,
						};
			}
		}
		// Exactly four vertices of five floats each, the count batch.draw needs for one quad.
		vertices = new float[20];
		for (int i = 0;i<20;i++) {
			vertices[i] = origin_vertices[i];
		}
	}
	
	 /**
	  * Only the position is applied; the actor's scale, rotation and origin do not affect the
	  * quad.
	  */
	 private void updatePosition() {
		 float x = getX();
		 float y = getY();
		 float color = getColor() .toFloatBits();
		 for (int i = 0 ;i<4;i++) {
			 vertices[i *5 + 0] = origin_vertices[i *5 + 0] + x;
			 vertices[i *5 + 1] = origin_vertices[i *5 + 1] + y;
			 vertices[i *5 + 2] = color;
		}
    } 
    
	@Override
	public void draw (Batch batch, float parentAlpha) {
		
		Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

		updatePosition();
		// The packed color written here replaces the one updatePosition set, so every vertex
		// carries the actor color with parentAlpha applied.
		float packedColor = batch.getPackedColor();
		for (int i = 0 ;i<4;i++) {
			vertices[i *5 + 2] = packedColor;
		}
		// Draws one quad from the 20 floats with the region's texture.
		batch.draw(region.getTexture(), vertices, 0, vertices .length);
	}

}
