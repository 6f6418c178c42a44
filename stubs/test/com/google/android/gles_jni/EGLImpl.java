// Stand-in for the phone's EGL (android-all's JNI EGLImpl): one display, config, context and surface; every call succeeds.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class EGLImpl implements EGL10 {
	private static final EGLDisplay DISPLAY = new EGLDisplay() {};
	private static final EGLConfig CONFIG = new EGLConfig() {};
	private static final EGLContext CONTEXT = new EGLContextImpl(1);
	private static final EGLSurface SURFACE = new EGLSurface() {};

	/**
	 * Ignores attribs and size and always reports one config; real EGL filters configs by the
	 * attributes.
	 */
	public boolean eglChooseConfig(EGLDisplay d, int[] attribs, EGLConfig[] configs, int size, int[] num) {
		if (configs != null && configs.length > 0) configs[0] = CONFIG;
		if (num != null && num.length > 0) num[0] = 1;
		return true;
	}
	public boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object p) { return true; }
	public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext share, int[] a) { return CONTEXT; }
	public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] a) { return SURFACE; }
	public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object p, int[] a) { return SURFACE; }
	public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object w, int[] a) { return SURFACE; }
	public boolean eglDestroyContext(EGLDisplay d, EGLContext c) { return true; }
	public boolean eglDestroySurface(EGLDisplay d, EGLSurface s) { return true; }
	/**
	 * Writes 0 for any attribute; real EGL gives the config's actual value.
	 */
	public boolean eglGetConfigAttrib(EGLDisplay d, EGLConfig c, int attr, int[] v) { v[0] = 0; return true; }
	public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] configs, int size, int[] num) { return eglChooseConfig(d, null, configs, size, num); }
	public EGLContext eglGetCurrentContext() { return CONTEXT; }
	public EGLDisplay eglGetCurrentDisplay() { return DISPLAY; }
	public EGLSurface eglGetCurrentSurface(int which) { return SURFACE; }
	public EGLDisplay eglGetDisplay(Object nativeDisplay) { return DISPLAY; }
	public int eglGetError() { return EGL_SUCCESS; }
	public boolean eglInitialize(EGLDisplay d, int[] v) { return true; }
	public boolean eglMakeCurrent(EGLDisplay d, EGLSurface dr, EGLSurface rd, EGLContext c) { return true; }
	/**
	 * Returns true without writing v; real EGL stores the queried value there.
	 */
	public boolean eglQueryContext(EGLDisplay d, EGLContext c, int attr, int[] v) { return true; }
	public String eglQueryString(EGLDisplay d, int name) { return ""; }
	public boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int attr, int[] v) { return true; }
	public boolean eglReleaseThread() { return true; }
	public boolean eglSwapBuffers(EGLDisplay d, EGLSurface s) { return true; }
	public boolean eglTerminate(EGLDisplay d) { return true; }
	public boolean eglWaitGL() { return true; }
	public boolean eglWaitNative(int engine, Object bindTarget) { return true; }
}
