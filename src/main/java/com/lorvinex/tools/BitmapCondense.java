package com.lorvinex.tools;

import android.content.Context;
import android.graphics.Bitmap;

import com.lorvinex.file.RootFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Sizes on screen, and pictures saved to files. */
public class BitmapCondense {

	/** Pixels of the given density-independent pixels. */
	public static int DIPtoPX(Context context, int dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** Writes the bitmap as a PNG to the path (a bare file name: in the app's cache folder), making its folder. */
	public static void saveBitmap(Bitmap bitmap, String path) {
		File file = new File(path).isAbsolute() ? new File(path) : new File(RootFile.getXyCacheFiles(), path);
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
