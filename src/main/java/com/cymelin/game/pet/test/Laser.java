/*
 * Draws a scrolling textured beam as a row of quads that repeat the texture region along a fixed
 * length. setLaserAttr supplies the length, start point, speed and axis. Each act call advances a
 * scroll distance and splits the length into a leading partial tile, n whole tiles and a trailing
 * remainder. It then rebuilds the vertex array through updateH or updateV, and draw hands that
 * array to the batch. setLaserAttr must run before act, and act before draw, because start and
 * vertices are null until then.
 */
package com.cymelin.game.pet.test;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Laser extends Actor {

	private TextureRegion region;

	/**
	 * Region size in pixels: regionWidth is the tile length along the beam and regionHeight its
	 * thickness across it, on either axis.
	 */
	private float regionWidth, regionHeight;
	/**
	 * Texture coordinates of the region corners, read once in the constructor so getU can
	 * interpolate between uStart and uEnd.
	 */
	private float uStart, vStart;
	private float uEnd, vEnd;

	private boolean isHorizontal;
	private float length;
	/**
	 * Total scrolled pixels, which only grows; act uses only its remainder modulo regionWidth.
	 */
	private float distance;
	private Vector2 start;
	private float speed;

	/**
	 * Packed quads of four vertices with five floats each (x, y, packed color, u, v), the layout
	 * Batch.draw(Texture, float[], int, int) reads.
	 */
	private float vertices[];

	public Laser(TextureRegion region) {
		this.region = region;
		this.regionWidth = region.getRegionWidth();
		this.regionHeight = region.getRegionHeight();
		this.uStart = region.getU();
		this.vStart = region.getV();
		this.uEnd = region.getU2();
		this.vEnd = region.getV2();
	}

	public void setLaserAttr(float length, Vector2 start, float speed, boolean isHorizontal) {
		this.length = length;
		this.start = start;
		this.speed = speed;
		this.isHorizontal = isHorizontal;
	}

	/**
	 * Maps a pixel offset into the region to a u coordinate by linear interpolation: 0 gives
	 * uStart, regionWidth gives uEnd, and half the width gives their midpoint.
	 */
	public float getU(float offset) {
		float p = offset / regionWidth;
		return uStart * (1f - p) + uEnd * p;
	}

	@Override
	public void act(float delta) {
		// Only the magnitude of speed drives scrolling; its sign just picks the direction in which
		// updateH and updateV lay out the quads.
		distance += Math.abs(speed) * delta;
		// Example: with regionWidth 32, length 100 and distance 40, offset is 8, n is 2 and rest
		// is 28, so the quads span 8+32+32+28 = 100.
		float offset = distance - ((int) (distance / regionWidth)) * regionWidth;
		int n = (int) ((length - offset) / regionWidth);
		float rest = length - offset - n * regionWidth;
		// The color is packed once and shared by every vertex, so the actor tint and alpha apply
		// to the whole beam.
		float color = getColor().toFloatBits();
		if(isHorizontal) {
			updateH(offset, n, rest, color);
		}
		else {
			updateV(offset, n, rest, color);
		}
		super.act(delta);
	}

	private void updateH(float offset, int n, float rest, float color) {
		// needCut means the leading partial tile already covers the whole length, so only one
		// quad, clipped to length, is written and the tiles and remainder are skipped.
		boolean needCut = offset >= length;
		int idx = 0;
		float ss = start.x;
		// Room for n+2 quads (leading partial, n whole, trailing remainder); the array is
		// reallocated on every act.
		vertices = new float[20 * (n + 2)];
		// The leading quad starts at start.x and shows the last offset pixels of the region, so
		// the texture slides along the beam as offset grows; with regionWidth 32 and offset 8, u
		// runs from getU(24) to uEnd.
		vertices[idx++] = ss; // x
		vertices[idx++] = start.y + regionHeight / 2; // y
		vertices[idx++] = color; // color
		vertices[idx++] = getU(regionWidth - offset); // u
		vertices[idx++] = vStart; // v
		vertices[idx++] = ss;
		vertices[idx++] = start.y - regionHeight / 2;
		vertices[idx++] = color;
		vertices[idx++] = getU(regionWidth - offset);
		vertices[idx++] = vEnd;

		// Advances ss by the leading quad's length in the sign of speed; under needCut the far u
		// becomes getU(regionWidth - offset + length), cropping the texture at length.
		ss += ((needCut ? length : offset) * (speed > 0f ? 1 : -1));
		vertices[idx++] = ss;
		vertices[idx++] = start.y - regionHeight / 2;
		vertices[idx++] = color;
		vertices[idx++] = (needCut ? getU(regionWidth - offset + length) : uEnd);
		vertices[idx++] = vEnd;
		vertices[idx++] = ss;
		vertices[idx++] = start.y + regionHeight / 2;
		vertices[idx++] = color;
		vertices[idx++] = (needCut ? getU(regionWidth - offset + length) : uEnd);
		vertices[idx++] = vStart;

		if(!needCut) {
			// Each whole tile maps the full region, uStart to uEnd, over regionWidth pixels.
			for(int i = 0; i < n; i++) {
				vertices[idx++] = ss;
				vertices[idx++] = start.y + regionHeight / 2;
				vertices[idx++] = color;
				vertices[idx++] = uStart;
				vertices[idx++] = vStart;
				vertices[idx++] = ss;
				vertices[idx++] = start.y - regionHeight / 2;
				vertices[idx++] = color;
				vertices[idx++] = uStart;
				vertices[idx++] = vEnd;
				ss += (regionWidth * (speed > 0f ? 1 : -1));
				vertices[idx++] = ss;
				vertices[idx++] = start.y - regionHeight / 2;
				vertices[idx++] = color;
				vertices[idx++] = uEnd;
				vertices[idx++] = vEnd;
				vertices[idx++] = ss;
				vertices[idx++] = start.y + regionHeight / 2;
				vertices[idx++] = color;
				vertices[idx++] = uEnd;
				vertices[idx++] = vStart;
			}

			// The trailing quad covers rest pixels and maps the first rest pixels of the region
			// via getU(rest); rest is 0 when the length divides evenly, giving a zero-width quad.
			vertices[idx++] = ss;
			vertices[idx++] = start.y + regionHeight / 2;
			vertices[idx++] = color;
			vertices[idx++] = uStart;
			vertices[idx++] = vStart;
			vertices[idx++] = ss;
			vertices[idx++] = start.y - regionHeight / 2;
			vertices[idx++] = color;
			vertices[idx++] = uStart;
			vertices[idx++] = vEnd;

			ss += (rest * (speed > 0f ? 1 : -1));
			vertices[idx++] = ss;
			vertices[idx++] = start.y - regionHeight / 2;
			vertices[idx++] = color;
			vertices[idx++] = getU(rest);
			vertices[idx++] = vEnd;
			vertices[idx++] = ss;
			vertices[idx++] = start.y + regionHeight / 2;
			vertices[idx++] = color;
			vertices[idx++] = getU(rest);
			vertices[idx++] = vStart;
		}
	}

	/**
	 * Same layout as updateH with the axes swapped: ss walks along y, the thickness regionHeight
	 * spans x around start.x, and u still runs along the beam's length.
	 */
	private void updateV(float offset, int n, float rest, float color) {
		boolean needCut = offset >= length;
		int idx = 0;
		float ss = start.y;
		vertices = new float[20 * (n + 2)];
		vertices[idx++] = start.x + regionHeight / 2; // x
		vertices[idx++] = ss; // y
		vertices[idx++] = color; // color
		vertices[idx++] = getU(regionWidth - offset); // u
		vertices[idx++] = vStart; // v
		vertices[idx++] = start.x - regionHeight / 2;
		vertices[idx++] = ss;
		vertices[idx++] = color;
		vertices[idx++] = getU(regionWidth - offset);
		vertices[idx++] = vEnd;

		ss += ((needCut ? length : offset) * (speed > 0f ? 1 : -1));
		vertices[idx++] = start.x - regionHeight / 2;
		vertices[idx++] = ss;
		vertices[idx++] = color;
		vertices[idx++] = (needCut ? getU(regionWidth - offset + length) : uEnd);
		vertices[idx++] = vEnd;
		vertices[idx++] = start.x + regionHeight / 2;
		vertices[idx++] = ss;
		vertices[idx++] = color;
		vertices[idx++] = (needCut ? getU(regionWidth - offset + length) : uEnd);
		vertices[idx++] = vStart;

		// Whole tiles and the trailing remainder follow only when needCut is false, in the same
		// order as in updateH.
		if(!needCut) {
			for(int i = 0; i < n; i++) {
				vertices[idx++] = start.x + regionHeight / 2;
				vertices[idx++] = ss;
				vertices[idx++] = color;
				vertices[idx++] = uStart;
				vertices[idx++] = vStart;
				vertices[idx++] = start.x - regionHeight / 2;
				vertices[idx++] = ss;
				vertices[idx++] = color;
				vertices[idx++] = uStart;
				vertices[idx++] = vEnd;
				ss += (regionWidth * (speed > 0f ? 1 : -1));
				vertices[idx++] = start.x - regionHeight / 2;
				vertices[idx++] = ss;
				vertices[idx++] = color;
				vertices[idx++] = uEnd;
				vertices[idx++] = vEnd;
				vertices[idx++] = start.x + regionHeight / 2;
				vertices[idx++] = ss;
				vertices[idx++] = color;
				vertices[idx++] = uEnd;
				vertices[idx++] = vStart;
			}

			vertices[idx++] = start.x + regionHeight / 2;
			vertices[idx++] = ss;
			vertices[idx++] = color;
			vertices[idx++] = uStart;
			vertices[idx++] = vStart;
			vertices[idx++] = start.x - regionHeight / 2;
			vertices[idx++] = ss;
			vertices[idx++] = color;
			vertices[idx++] = uStart;
			vertices[idx++] = vEnd;

			ss += (rest * (speed > 0f ? 1 : -1));
			vertices[idx++] = start.x - regionHeight / 2;
			vertices[idx++] = ss;
			vertices[idx++] = color;
			vertices[idx++] = getU(rest);
			vertices[idx++] = vEnd;
			vertices[idx++] = start.x + regionHeight / 2;
			vertices[idx++] = ss;
			vertices[idx++] = color;
			vertices[idx++] = getU(rest);
			vertices[idx++] = vStart;
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Sends the quads built by the last act call; parentAlpha is not applied here, so only the
		// color baked into the vertices sets transparency.
		batch.draw(region.getTexture(), vertices, 0, vertices.length);
	}
}
