/*
 * Draws a circular wipe of a texture region: a triangle fan from the region's centre sweeps
 * clockwise from the top centre, and setPercent sets how much of the full turn is shown. The
 * constructor lays out a fixed ring of fan vertices with texture coordinates, setPercent computes
 * the moving edge point, and draw copies the needed vertices, offset by the actor position, into
 * the mesh. The mesh is rendered with its own shader between ending and restarting the batch. The
 * sector is drawn at the region's pixel size; actor size, scale and rotation are not applied.
 */
package com.cymelin.game.scene.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 *  arc imp
 */
public class SectorActor extends Actor {

	private static final int SIZE = 10;

	private TextureRegion region;
	private float[] vertices;
	private float percent;
	private Vector2 last;

	private Mesh mesh;

	private ShaderProgram shader;
	private ShaderProgram customShader = null;

	public SectorActor(TextureRegion region) {
		this.region = region;
		shader = SpriteBatch.createDefaultShader();
		// Each vertex holds five floats: x, y, packed colour, u and v; the mesh holds at most SIZE
		// vertices.
		mesh = new Mesh(Mesh.VertexDataType.VertexArray, false, SIZE, 0, new VertexAttribute(
				Usage.Position, 2, ShaderProgram.POSITION_ATTRIBUTE), new VertexAttribute(Usage.ColorPacked,
				4, ShaderProgram.COLOR_ATTRIBUTE), new VertexAttribute(Usage.TextureCoordinates, 2,
				ShaderProgram.TEXCOORD_ATTRIBUTE + "0"));

		float w = region.getRegionWidth();
		float h = region.getRegionHeight();

		vertices = new float[5 * 10];
		int idx = 0;

		// Vertex 0 is the centre, and vertices 1 to 8 walk the rim clockwise from top centre
		// through the corners and side midpoints, first relative to the centre.
		vertices[idx++] = 0f; // x
		vertices[idx++] = 0f; //y
		idx += 3;
		vertices[idx++] = 0f; // x
		vertices[idx++] = h / 2f; //y

		idx += 3;
		vertices[idx++] = w / 2f; // x
		vertices[idx++] = h / 2f; //y
		idx += 3;
		vertices[idx++] = w / 2f; // x
		vertices[idx++] = 0f; //y

		idx += 3;
		vertices[idx++] = w / 2f; // x
		vertices[idx++] = -h / 2f; //y
		idx += 3;
		vertices[idx++] = 0f; // x
		vertices[idx++] = -h / 2f; //y

		idx += 3;
		vertices[idx++] = -w / 2f; // x
		vertices[idx++] = -h / 2f; //y
		idx += 3;
		vertices[idx++] = -w / 2f; // x
		vertices[idx++] = 0f; //y

		idx += 3;
		vertices[idx++] = -w / 2f; // x
		vertices[idx] = h / 2f; //y

		for (int i = 0; i < SIZE - 1; i++) {
			// Shifts the ring so the centre is (w/2, h/2) and the rim spans 0..w and 0..h: vertex
			// 1 becomes (w/2, h), vertex 2 (w, h) and vertex 6 (0, 0).
			vertices[i * 5] += w / 2f;
			vertices[i * 5 + 1] += h / 2f;
			Vector2 uv = getUV(region, vertices[i * 5], vertices[i * 5 + 1]);
			vertices[i * 5 + 3] = uv.x;
			vertices[i * 5 + 4] = uv.y;
		}
		setPercent(0);
	}

	private Vector2 getUV(TextureRegion region, float x, float y) {
		float u = region.getU();
		float v = region.getV();
		float u2 = region.getU2();
		float v2 = region.getV2();
		// Maps a pixel point in the region to texture coordinates, flipping v because y grows
		// upward while v grows downward: y of 0 gives v2, and full height gives v.
		return new Vector2(u + (u2 - u) * (x / region.getRegionWidth()), v2 - (v2 - v) * (y / region.getRegionHeight()));
	}

	public void setPercent(float percent) {
		if (percent < 0f)
			percent = 0;
		else if (percent >= 1f)
			percent = 1;
		this.percent = percent;
		// Each of the eight rim edges covers 0.125: n edges are complete, pp is the fraction of
		// the next edge, and that edge runs from rim vertex i to j, wrapping 8 back to 1. For 0.3,
		// n is 2, pp is 0.4 and the edge runs from (w, h/2) to (w, 0), giving last (w, 0.3h); for
		// 1 the point is the top centre again.
		int n = (int) (percent / .125f);
		float pp = (percent - n * .125f) / .125f;
		int i = n + 1 > 8 ? 1 : n + 1;
		int j = i + 1 > 8 ? 1 : i + 1;
		last = new Vector2((vertices[i * 5] + (vertices[j * 5] - vertices[i * 5]) * pp), (vertices[i * 5 + 1] + (vertices[j * 5 + 1] - vertices[i * 5 + 1]) * pp));
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The fan is the centre, the start point, the n whole steps and the end point: 0.3 gives 5
		// vertices, and 1 gives 11, capped to 10.
		int n = (int) (percent / .125f) + 3;
		if (n > SIZE)
			n = SIZE;
		float[] v = new float[n * 5];

		float x = this.getX();
		float y = this.getY();

		float color = Color.toFloatBits(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);

		int idx = 0;

		for (int i = 0; i < n - 1; i++) {
			v[i * 5] = vertices[i * 5] + x; // x
			v[i * 5 + 1] = vertices[i * 5 + 1] + y; // y
			v[i * 5 + 2] = color;
			v[i * 5 + 3] = vertices[i * 5 + 3];
			v[i * 5 + 4] = vertices[i * 5 + 4];
			idx += 5;
		}
		// The end point needs its texture coordinates from getUV because it lies between the
		// stored vertices.
		v[idx++] = last.x + x; // x
		v[idx++] = last.y + y; // y
		v[idx++] = color;
		Vector2 uv = getUV(region, last.x, last.y);
		v[idx++] = uv.x;
		v[idx++] = uv.y;

		// The batch is ended because the mesh draws with its own shader; projection times the
		// batch transform keeps the sector in the batch's space, and the region's texture is bound
		// to unit 0 for u_texture.
		batch.end();
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		ShaderProgram program = customShader != null ? customShader : shader;
		program.begin();
		program.setUniformMatrix("u_projTrans", batch.getProjectionMatrix().cpy().mul(batch.getTransformMatrix()));
		program.setUniformi("u_texture", 0);
		region.getTexture().bind(0);

		mesh.setVertices(v, 0, v.length);

		mesh.render(program, GL20.GL_TRIANGLE_FAN, 0, n);
		program.end();
		batch.begin();
	}
}
