/*
 * Each call to create loads a new ParticleEffect from particle/<name>.p and takes its images from
 * the given atlas. Nothing is cached, so every call reads the file again.
 */
package com.cymelin.game.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * 粒子
 *
 */
public class Particle {
	
	private static final String PATH = "particle";

	Particle() {
	}

	private String getUrl(String name) {
		return PATH + '/' + name + ".p";
	}

	public final ParticleEffect create(String name,TextureAtlas atlas) {
		ParticleEffect particleEffect = new ParticleEffect();
		particleEffect.load(Gdx.files.internal(getUrl(name)), atlas);
		return particleEffect;
	}	
}
