/*
 * Draws a drag trail as a libGDX mesh. touchDragged collects points, touchUp ends the stroke, and
 * render ages the points, rebuilds the vertices and draws them every frame. Each point becomes two
 * vertices offset to either side of the stroke, and the offset grows toward the newest end, so the
 * ribbon widens there. Coordinates in a fixed 480 by 800 space are mapped straight to clip space
 * through an identity projection.
 */
package com.cymelin.game.utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;

import java.util.ArrayList;

/**
 * 拖点的效果
 * 
 */
public class DaoMesh extends Mesh {
	private final float trailWidth = 12.0f;
	private final Matrix4 identityMatrix = new Matrix4();
	private boolean visible = false;
	private Color startColor = Color.WHITE;
	private Color endColor = Color.WHITE;

	/** 拉点数组 */
	private final ArrayList<Guang> guanglist = new ArrayList<DaoMesh.Guang>();
	private final ArrayList<Guang> dianlist = new ArrayList<Guang>();

	/** 判断是否断线 */
	private boolean isnewline = true;
	private ShaderProgram defaultShader = null;
	private final int width = 480;
	private final int height = 800;

	/**
	 * 构造
	 */
	public DaoMesh() {
		// The capacity is 200 vertices and (199 / 2) * 3 * 2 = 594 indices. Each vertex is a 2D
		// position plus one packed colour float.
		super(true, 20 * 10, ((20 * 10 - 1) / 2) * 3 * 2, new VertexAttributes(
				new VertexAttribute(VertexAttributes.Usage.Position, 2,
						"a_position"), new VertexAttribute(
						VertexAttributes.Usage.ColorPacked, 4, "a_color")));
		defaultShader = createDefaultShader();
	}

	@Override
	public void dispose() {
		super.dispose();
		defaultShader.dispose();
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setColor(Color c1, Color c2) {
		startColor = c1;
		endColor = c2;
	}

	/** 更新拉点效果块 */
	private void updateTrail() {

		// The loop stops before the last point, so the newest point never expires. Because of i--
		// after a removal, the element that shifts into the slot is still visited.
		for (int i = 0; i < dianlist.size() - 1; i++) {
			Guang g = dianlist.get(i);
			if (g != null) {
				if (g.next()) {
					dianlist.remove(g);
					i--;
				}
			}
		}

		// With no points, the mesh keeps the vertices it had before.
		if (dianlist.size() > 0) {
			refushVertices(listToArray(dianlist));
		}

	}

	/** 更新当前内部顶点数据 */
	private void refushVertices(float[] verts) {
		// compute vertices and indices
		float[] vertices = new float[verts.length * 6];
		float[] vers = verts;
		guanglist.clear();
		Guang now;
		// Each point stores the angle and distance from the previous point; the first point gets
		// zero for both.
		for (int i = 0; i < verts.length >> 1; i++) {
			float x = vers[i * 2];
			float y = vers[i * 2 + 1];

			if (i == 0) {
				now = new Guang(0d, 0, x, y);
			} else {
				Guang pref = guanglist.get(guanglist.size() - 1);
				double degrees = getDegrees(x, y, pref.x, pref.y);
				float gap = getGap(x, y, pref.x, pref.y);
				now = new Guang(degrees, gap, x, y);
			}
			guanglist.add(now);
		}

		// Adds a tail point derived from the angle between the middle point and the last point.
		// With angle 0 it lies 12 to the left of and 10 below the last point.
		now = guanglist.get(guanglist.size() - 1);
		Guang pref = guanglist.get(guanglist.size() >> 1);
		float a = (float) getDegrees(pref.x, pref.y, now.x, now.y);
		float x3 = (float) (now.x - 12 * Math.cos(a));
		float y3 = (float) (now.y - 10 + 12 * Math.sin(a));
		now = new Guang(0, 0, x3, y3);
		guanglist.add(now);

		float allgap = 0;
		// bx is 1/240 and by is 1/400, so x = 0, 240 and 480 map to -1, 0 and 1.
		float bx = 1f / ((float) (width >> 1));
		float by = 1f / ((float) (height >> 1));
		if (guanglist.size() > 1) {
			// Weight is the running path length, so the first point's weight is 0 and the last
			// one's equals allgap. Its share of allgap sets how wide the ribbon is at that point.
			for (int i = 0; i < guanglist.size(); i++) {
				Guang g = guanglist.get(i);
				allgap += g.gap;
				g.weight = allgap;
			}
		}
		for (int i = 0; i < guanglist.size(); i++) {
			now = guanglist.get(i);
			now.cpu(allgap);
			// Each point uses six floats: one side vertex in startColor and the other in endColor.
			int id = i * 6;
			vertices[id] = now.firstX * bx - 1f;
			vertices[id + 1] = now.firstY * by - 1f;
			vertices[id + 2] = startColor.toFloatBits();
			vertices[id + 3] = now.secondX * bx - 1f;
			vertices[id + 4] = now.secondY * by - 1f;
			vertices[id + 5] = endColor.toFloatBits();

		}
		// The upload happens only when the array has fewer than 400 floats, which is at most 33
		// input points (12 floats each). For longer strokes the previous mesh data is drawn
		// instead.
		if (vertices.length < 400) {
			// compute vertices and indices
			super.setVertices(vertices);
			// Consecutive index triples (i, i+1, i+2) zigzag across the side vertices to form the
			// ribbon. Three input points give five triangles.
			int avation = verts.length - 1;
			short[] indices = new short[avation * 3];
			for (int i = 0; i < avation; i++) {
				indices[i * 3] = (short) (i);
				indices[i * 3 + 1] = (short) (i + 1);
				indices[i * 3 + 2] = (short) (i + 2);
			}

			super.setIndices(indices);
		}
	}

	private float[] listToArray(ArrayList<Guang> dianlist) {
		int len = dianlist.size();
		float[] ps = new float[len * 2];

		for (int i = 0; i < len; i++) {
			ps[i * 2] = dianlist.get(i).x;
			ps[i * 2 + 1] = dianlist.get(i).y;
		}
		return ps;
	}

	/** 获取两点间距 */
	private float getGap(float x0, float y0, float x1, float y1) {
		// Euclidean distance: (0,0) to (3,4) gives 5.
		return (float) Math.pow(
				(Math.pow(x0 - x1, 2) + Math.pow(y0 - y1, 2)), 0.5f);
	}

	/** 获取两点间夹角 */
	private double getDegrees(float x0, float y0, float x1, float y1) {
		// Returns radians for the vector (x0-x1, y1-y0); (10,0) against (0,0) gives 0.
		double lx = x0 - x1;
		double ly = y1 - y0;
		double atan = Math.atan2(ly, lx);// tan =y/x
		return atan;
	}

	/**
	 * 拖动时，添加顶点
	 */
	public void touchDragged(float x, float y) {
		// The first drag after touchUp clears the old stroke and is not recorded itself.
		if (isnewline) {
			dianlist.clear();
			isnewline = false;
		} else {
			Guang guang = new Guang(0d, 0, x, y);
			dianlist.add(guang);
		}
	}

	/**
	 * 抬起，抬起设置断线
	 */
	public void touchUp() {
		isnewline = true;
	}

	/** 渲染拖点效果 */
	public void render() {
		// The identity u_projTrans makes positions act as clip coordinates directly.
		defaultShader.begin();
		defaultShader.setUniformMatrix("u_projTrans", identityMatrix);
		// Points are aged and vertices rebuilt inside begin and end, once per rendered frame.
		updateTrail();
		// The same indices are drawn as lines and then as filled triangles.
		super.render(defaultShader, GL20.GL_LINES);
		super.render(defaultShader, GL20.GL_TRIANGLES);
		defaultShader.end();
	}

	public static ShaderProgram createDefaultShader() {
		// Alpha is scaled by 256/255 to make up for the precision packed colours lose in alpha, as
		// libGDX's own batch shader does.
		String vertexShader = "attribute vec4 a_position;\n"
				+ "attribute vec4 a_color;\n"
				+ "uniform mat4 u_projTrans;\n" // 变换矩阵
				+ "varying vec4 v_color;\n" + "\n" + "void main()\n" + "{\n"
				+ "   v_color = a_color;\n"
				+ "   v_color.a = v_color.a * (256.0/255.0);\n"
				+ "   gl_PointSize = 1.0;\n"
				+ "   gl_Position =  u_projTrans * a_position;\n" + "}\n";
		String fragmentShader = "#ifdef GL_ES\n" + "#define LOWP lowp\n"
				+ "precision mediump float;\n" + "#else\n" + "#define LOWP \n"
				+ "#endif\n" + "varying LOWP vec4 v_color;\n" + "void main()\n"
				+ "{\n" + "  gl_FragColor = v_color;\n" + "}";

		ShaderProgram shader = new ShaderProgram(vertexShader, fragmentShader);
		// Throws rather than return a shader that cannot be used.
		if (!shader.isCompiled()) {
			throw new IllegalArgumentException("Error compiling shader: "
					+ shader.getLog());
		}
		return shader;
	}

	/** 内部点数据类 */
	private class Guang {
		/**
		 * The cumulative path length up to this point, set in refushVertices before cpu runs.
		 */
		private double weight;
		private final double degrees;
		private final double gap;
		private float firstX, secondX;
		private float firstY, secondY;
		private final float x, y;
		/**
		 * The frame count left to live. next() returns true once it has gone below 0, so a point
		 * is removed on its eighth update.
		 */
		private int time = 6;

		public Guang(double degrees, float gap, float x, float y) {
			this.degrees = degrees;
			this.gap = gap;
			this.x = x;
			this.y = y;
		}

		private void cpu(float allgap) {
			// Both offsets are truncated to whole units and scale with weight/allgap up to 12.
			// With degrees 0 and half the path length, pyx is 0 and pyy is 6, giving vertices 6
			// above and 6 below the point.
			float pyx = (int) (Math.sin(degrees) * 12 * (weight / allgap));
			float pyy = (int) (Math.cos(degrees) * 12 * (weight / allgap));
			firstX = x + pyx;
			firstY = y + pyy;
			secondX = x - pyx;
			secondY = y - pyy;
		}

		private boolean next() {
			return time-- < 0 ? true : false;
		}
	}
}
