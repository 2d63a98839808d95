/*
 * Stand-in for the device camera, which there isn't here: it holds the picture in front of the lens
 * (none until something is put there), and the scanner reads its frames from it.
 */
package com.standin.camera;

import android.graphics.Bitmap;

public final class CameraStandIn {
	private static Bitmap inView;

	private CameraStandIn() {
	}

	/** Puts a picture in front of the lens (null: nothing). */
	public static synchronized void show(Bitmap picture) {
		inView = picture;
	}

	/** The current frame, or null when nothing is in view. */
	public static synchronized Bitmap frame() {
		return inView;
	}
}
