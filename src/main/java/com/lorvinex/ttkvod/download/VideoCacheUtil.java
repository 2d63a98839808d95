package com.lorvinex.ttkvod.download;

import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.file.RootFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The folder of each cached video: its segments, named by their order (00000.ts, 00001.ts...), on
 * the removable SD card when the setting says so.
 */
public class VideoCacheUtil {
	public static final String VIDEO_DIR = "/TTKVOD/Video/";
	/** The part of a segment still loading. */
	public static final String TEMP_SUFFIX = ".tmp";

	public static File getVideoDir(int videoId) {
		String root = TTKVodConfig.isCacheVideoRemovedSD() ? RootFile.getStoragePath(true) : RootFile.getRootFilePath();
		return new File(root + VIDEO_DIR + videoId);
	}

	/** The loaded segments in their order; empty when there are none. */
	public static String[] getCacheVideoPaths(int videoId) {
		File[] files = getVideoDir(videoId).listFiles();
		List<String> paths = new ArrayList<String>();
		if (files != null) {
			Arrays.sort(files);
			for (File file : files) {
				if (file.isFile() && !file.getName().endsWith(TEMP_SUFFIX)) {
					paths.add(file.getAbsolutePath());
				}
			}
		}
		return paths.toArray(new String[paths.size()]);
	}

	public static void deleteVideoDir(int videoId) {
		File dir = getVideoDir(videoId);
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
		dir.delete();
	}

	/**
	 * Whether the video has segments and each is a video: an MPEG-TS stream (sync byte 0x47) or an
	 * MP4 file ("ftyp" box), not an error page the server sent.
	 */
	public static boolean isVideoFile(int videoId) {
		String[] paths = getCacheVideoPaths(videoId);
		if (paths.length == 0) {
			return false;
		}
		for (String path : paths) {
			byte[] head = new byte[8];
			try {
				InputStream in = new FileInputStream(path);
				try {
					if (in.read(head) < 1) {
						return false;
					}
				} finally {
					in.close();
				}
			} catch (IOException e) {
				return false;
			}
			if (head[0] != 0x47 && !new String(head, 4, 4).equals("ftyp")) {
				return false;
			}
		}
		return true;
	}
}
