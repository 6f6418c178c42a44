/*
 * Draws a polyline through the vertices list in one of three styles chosen by the constructor.
 * NORMAL strokes it with the shared shape renderer, ALL_LINE stretches one line texture along each
 * segment, and WITH_CORNER builds axis-aligned pieces from a straight texture and a corner
 * texture. The two texture styles cache their pieces as image actors and rebuild them in draw only
 * when the vertex list reports a change through its dirty flag, which draw then clears. Vertex
 * coordinates are used as given in the batch's space, and the actor's own position is not added.
 */
package com.cymelin.game.scene.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.utils.LogUtils;
import com.cymelin.game.utils.SceneUtil;
import com.cymelin.game.utils.Utils;

/**
 * 绘制线段的演员 不能设置旋转角度
 * 
 */
public class PolylineActor extends Actor
{

	/**
	 * Changes made through this list's mutators set its dirty flag, but changing the x or y of a
	 * stored Vector2 in place does not; replace the vector with set to make a texture style
	 * rebuild.
	 */
	public MonitorChangeArray<Vector2> vertices = new MonitorChangeArray<Vector2>();
	private PolyType polyType;
	// NORMAL
	ShapeRenderer shape = Utils.shapeRenderer;
	int lineWidth;
	// ALL_LINE
	TextureRegion hLine;
	// WITH_CORNER
	TextureRegion shapeLine;
	TextureRegion shapeCorner;

	private Array<Actor> images = new Array<Actor>();

	public PolylineActor(int lineWidth)
	{
		this.polyType = PolyType.NORMAL;
		this.lineWidth = lineWidth;
	}

	public PolylineActor(TextureRegion horizontalLine)
	{
		this.polyType = PolyType.ALL_LINE;
		this.hLine = horizontalLine;
	}

	public PolylineActor(TextureRegion shapeLine, TextureRegion shapeCorner)
	{
		this.polyType = PolyType.WITH_CORNER;
		this.shapeLine = shapeLine;
		this.shapeCorner = shapeCorner;
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		switch (polyType)
		{
			case NORMAL:
				// The sprite batch is ended because the shape renderer must not draw while it is
				// active, then begun again afterwards; sharing the batch's projection keeps the
				// line in the same coordinates.
				batch.end();
				Gdx.gl.glEnable(GL20.GL_BLEND);
				Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
				Gdx.gl.glLineWidth(lineWidth);
				shape.setProjectionMatrix(batch.getProjectionMatrix());
				shape.begin(ShapeRenderer.ShapeType.Line);
				Utils.shapeRenderer.setColor(getColor());
				shape.polyline(tofloatArray());
				shape.end();
				batch.begin();
				break;
			case ALL_LINE:
			case WITH_CORNER:
				if(vertices.dirty)
				{
					images.clear();
					if (polyType == PolyType.ALL_LINE)
					{
						for (int i = 0; i < vertices.size - 1; i++)
						{
							Vector2 v1 = vertices.get(i);
							Vector2 v2 = vertices.get(i + 1);
							THImage image = new THImage(hLine);
							SceneUtil.setCenterPosition(image, (v1.x + v2.x)/2, (v1.y + v2.y)/2);
							// Each segment gets one image centred on its midpoint, turned by the
							// segment angle in degrees and stretched to its length: from (0,0) to
							// (30,40) the centre is (15,20), the angle about 53.13 and the length
							// 50.
							image.setRotation(MathUtils.atan2(v2.y - v1.y, v2.x - v1.x) * 57.295776f);
							image.setScaleX((float)v1.dst(v2) / image.getWidth());
							images.add(image);
						}
					}
					else if (polyType == PolyType.WITH_CORNER)
					{
						if (vertices.size >= 2)
						{
							// Order is a half piece at the first vertex, one piece per inner
							// vertex, then a half piece at the last vertex, which passes the last
							// vertex first so the half sits at that end; fewer than two vertices
							// draws nothing.
							withCornerBlock(vertices.get(0), vertices.get(1));
							for (int i = 1; i < vertices.size - 1; i++)
							{
								withCornerBlock(vertices.get(i - 1), vertices.get(i), vertices.get(i + 1));
							}
							withCornerBlock(vertices.get(vertices.size - 1), vertices.get(vertices.size - 2));
						}
					}
					vertices.dirty = false;
				}
				for (Actor actor : images)
				{
					// Scale and tint are set each frame, so a colour change shows without a
					// rebuild.
					actor.setScaleY(1.01f);
					actor.setColor(getColor());
					actor.draw(batch, parentAlpha);
				}
				break;
		}
	}

	/**
	 * Builds the half-length end piece for a segment that must be vertical or horizontal, centred
	 * a quarter of the way from v1. For (0,0) to (0,100) it sits at (0,25), turned 90 degrees, and
	 * covers half of the 100 length. A diagonal segment only logs an error.
	 */
	private void withCornerBlock(Vector2 v1, Vector2 v2)
	{
		THImage image = null;
		float rotation = 0;
		if (v1.x == v2.x)
		{
			image = new THImage(shapeLine);
			rotation = 90;
		}
		else if (v1.y == v2.y)
		{
			image = new THImage(shapeLine);
			rotation = 0;
		}
		if (image != null)
		{
			if (v1.x == v2.x)
				SceneUtil.setCenterPosition(image, v1.x, (3 * v1.y + v2.y) / 4);
			else if (v1.y == v2.y)
				SceneUtil.setCenterPosition(image, (3 * v1.x + v2.x) / 4, v1.y);
			image.setRotation(rotation);
			image.setScaleX((float)v1.dst(v2) / image.getWidth() * .5f);
			images.add(image);
		}
		else
		{
			LogUtils.error(this, "WithCornerBlock Vertices Error!");
		}
	}

	/**
	 * Builds the piece for inner vertex v2. When v1 and v3 share x or y the path runs straight
	 * through v2, and a straight piece covers from the midpoint of v1-v2 to the midpoint of v2-v3:
	 * for (0,0),(100,0),(200,0) it is centred at (100,0) with length 100. Otherwise a corner image
	 * is centred on v2, and the first matching test sets its rotation.
	 */
	private void withCornerBlock(Vector2 v1, Vector2 v2, Vector2 v3)
	{
		THImage image = null;
		float rotation = 0;
		if (v1.x == v3.x)
		{
			image = new THImage(shapeLine);
			rotation = 90;
		}
		else if (v1.y == v3.y)
		{
			image = new THImage(shapeLine);
			rotation = 0;
		}
		else if (Math.max(v1.x, v3.x) > v2.x && Math.max(v1.y, v3.y) > v2.y)
		{
			image = new THImage(shapeCorner);
			rotation = 0;
		}
		else if (Math.min(v1.x, v3.x) < v2.x && Math.max(v1.y, v3.y) > v2.y)
		{
			image = new THImage(shapeCorner);
			rotation = 90;
		}
		else if (Math.min(v1.x, v3.x) < v2.x && Math.min(v1.y, v3.y) < v2.y)
		{
			image = new THImage(shapeCorner);
			rotation = 180;
		}
		else if (Math.max(v1.x, v3.x) > v2.x && Math.min(v1.y, v3.y) < v2.y)
		{
			image = new THImage(shapeCorner);
			rotation = 270;
		}
		if (image != null)
		{
			if (v1.x == v3.x || v1.y == v3.y)
			{
				SceneUtil.setCenterPosition(image, (v1.x + 2 * v2.x + v3.x) / 4, (v1.y + 2 * v2.y + v3.y) / 4);
				image.setScaleX(((float)v1.dst(v2) + (float)v2.dst(v3)) / 2 / image.getWidth());
			}
			else
			{
				SceneUtil.setCenterPosition(image, v2.x, v2.y);
				image.setScaleX((float)v1.dst(v2) / image.getWidth());
			}
			image.setRotation(rotation);
			images.add(image);
		}
		else
		{
			LogUtils.error(this, "WithCornerBlock Vertices Error!");
		}
	}

	public enum PolyType
	{
		NORMAL, ALL_LINE, WITH_CORNER
	}

	private float[] tofloatArray()
	{
		// With fewer than two vertices this returns four zeros, a zero-length line at the origin,
		// so polyline still receives one segment's worth of values; otherwise vertex i fills
		// indexes 2i and 2i+1.
		float[] points = new float[4];
		int len = vertices.size;
		switch (len)
		{
			case 0:
			case 1:
				points[0] = points[1] = points[2] = 0;
				break;
			default:
				points = new float[len << 1];
				for (int i = 0; i < len; i++)
				{
					points[i << 1] = vertices.get(i).x;
					points[(i << 1) + 1] = vertices.get(i).y;
				}
				break;
		}
		return points;
	}

	public class MonitorChangeArray<T> extends Array<T>
	{
		/**
		 * Set by each mutator override below and cleared by the outer draw after it rebuilds the
		 * images.
		 */
		private boolean dirty;

		@Override
		public void add(T value)
		{
			dirty = true;
			// The value is cast to Vector2 for logging, so only Vector2 elements can be added
			// through add.
			LogUtils.debug(this, ((Vector2) value).toString());
			super.add(value);
		}

		@Override
		public void insert(int index, T value)
		{
			dirty = true;
			super.insert(index, value);
		}

		@Override
		public void set(int index, T value)
		{
			dirty = true;
			super.set(index, value);
		}

		@Override
		public void swap(int first, int second)
		{
			dirty = true;
			super.swap(first, second);
		}

		@Override
		public boolean removeValue(T value, boolean identity)
		{
			dirty = true;
			return super.removeValue(value, identity);
		}

		@Override
		public T removeIndex(int index)
		{
			dirty = true;
			return super.removeIndex(index);
		}

		@Override
		public void removeRange(int start, int end)
		{
			dirty = true;
			super.removeRange(start, end);
		}

		@Override
		public boolean removeAll(Array<? extends T> array, boolean identity)
		{
			dirty = true;
			return super.removeAll(array, identity);
		}

		@Override
		public T pop()
		{
			dirty = true;
			return super.pop();
		}

		@Override
		public void clear()
		{
			dirty = true;
			super.clear();
		}

		@Override
		public void reverse()
		{
			dirty = true;
			super.reverse();
		}

		@Override
		public void shuffle()
		{
			dirty = true;
			super.shuffle();
		}
	}

}
