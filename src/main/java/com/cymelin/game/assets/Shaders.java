/*
 * At construction, compiles one ShaderProgram for each name in the colon-separated
 * assets.shader.frag property. A name that is also listed in assets.shader.vert uses its own
 * shader/<name>.vert. Every other name pairs shader/default.vert with shader/<name>.frag.
 * getShader looks programs up by that name.
 */
package com.cymelin.game.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.cymelin.game.TH;
import com.cymelin.game.utils.LogUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * shader
 *
 */
public class Shaders {

	private final static String PATH = "shader";

	private Map<String, ShaderProgram> shaders;
	Shaders() {
		if (true) {
			shaders = new HashMap<String, ShaderProgram>();
			List<String> verts = Arrays.asList(TH.prop.getProperty("assets",
					"assets.shader.vert").split(":"));
			final String[] needAdds = TH.prop.getProperty("assets", "assets.shader.frag").split(":");
			for (String needAdd : needAdds) {
				// Example: with frag list glow:blur and vert list glow, glow is built from
				// glow.vert and glow.frag, and blur from default.vert and blur.frag.
				if (verts.contains(needAdd)) {
					shaders.put(needAdd, createShader(needAdd, needAdd));
				} else {
					shaders.put(needAdd, createDefaultShader(needAdd));
				}
			}
		}
	}

	/**
	 * 创建默认shader
	 *
	 * @param name
	 *            采用default.vert 和name.frag
	 * @return
	 */
	public final ShaderProgram createDefaultShader(String name) {
		// Example: the name blur gives shader/default.vert with shader/blur.frag.
		return createShader("default", name);
	}

	/**
	 * 创建自定义顶点和片段shader个性化shader
	 *
	 * @param vertName
	 *            顶点shader
	 * @param fragName
	 *            片段shader
	 * @return
	 */
	public final ShaderProgram createShader(String vertName, String fragName) {
		ShaderProgram shader =  new ShaderProgram(Gdx.files.internal(PATH
							+ '/' + vertName + ".vert"), Gdx.files.internal(PATH
							+ '/' + fragName + ".frag"));
			return shader;
		}

	/**
	 * get instance of the ShaderProgram
	 */
	public final ShaderProgram getShader(String name) {
		// A null name falls back to the entry keyed default, which exists only if default appears
		// in the frag list.
		if (name == null) {
			LogUtils.error(Shaders.class, "The Required Shader Program is not found !");
			return shaders.get("default");
		} else {
			return shaders.get(name);
		}
	}

}
