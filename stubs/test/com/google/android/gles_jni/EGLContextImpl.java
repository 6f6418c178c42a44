// Stand-in for the phone's EGL context (android-all's JNI EGLContextImpl): no GL behind it.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
	public EGLContextImpl(long ctx) {
	}

	public GL getGL() {
		return null;
	}
}
