// Stand-in for the phone's GPU (android.opengl.GLES20): ids from a counter, shaders compile and link, all else does nothing.
package com.cymelin.game.device;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.IntBuffer;

@Implements(GLES20.class)
public class ShadowGLES20 {
	private static int ids = 1;

	/**
	 * Compile, link and validate status always read GL_TRUE, and every other parameter 0, whatever
	 * the shader source, unlike a real driver.
	 */
	private static int status(int pname) {
		return pname == GLES20.GL_COMPILE_STATUS || pname == GLES20.GL_LINK_STATUS || pname == GLES20.GL_VALIDATE_STATUS ? GLES20.GL_TRUE : 0;
	}

	private static void gen(int n, IntBuffer b) {
		for (int i = 0; i < n; i++) b.put(b.position() + i, ids++);
	}

	@Implementation protected static synchronized int glCreateShader(int type) { return ids++; }
	@Implementation protected static synchronized int glCreateProgram() { return ids++; }
	@Implementation protected static void glGetShaderiv(int s, int pname, IntBuffer p) { p.put(p.position(), status(pname)); }
	@Implementation protected static void glGetProgramiv(int s, int pname, IntBuffer p) { p.put(p.position(), status(pname)); }
	@Implementation protected static synchronized void glGenTextures(int n, IntBuffer b) { gen(n, b); }
	@Implementation protected static synchronized void glGenTextures(int n, int[] a, int off) { gen(n, IntBuffer.wrap(a, off, n)); }
	@Implementation protected static synchronized void glGenBuffers(int n, IntBuffer b) { gen(n, b); }
	@Implementation protected static synchronized void glGenBuffers(int n, int[] a, int off) { gen(n, IntBuffer.wrap(a, off, n)); }
	@Implementation protected static synchronized void glGenFramebuffers(int n, IntBuffer b) { gen(n, b); }
	@Implementation protected static synchronized void glGenFramebuffers(int n, int[] a, int off) { gen(n, IntBuffer.wrap(a, off, n)); }
	@Implementation protected static synchronized void glGenRenderbuffers(int n, IntBuffer b) { gen(n, b); }
	@Implementation protected static synchronized void glGenRenderbuffers(int n, int[] a, int off) { gen(n, IntBuffer.wrap(a, off, n)); }
	/**
	 * Always complete, without the attachment checks that real GL makes.
	 */
	@Implementation protected static int glCheckFramebufferStatus(int target) { return GLES20.GL_FRAMEBUFFER_COMPLETE; }
	@Implementation protected static String glGetString(int name) { return name == GLES20.GL_VERSION ? "OpenGL ES 2.0" : ""; }
	@Implementation protected static String glGetShaderInfoLog(int shader) { return ""; }
	@Implementation protected static String glGetProgramInfoLog(int program) { return ""; }
}
