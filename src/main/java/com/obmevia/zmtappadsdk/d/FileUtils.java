/*
 * Disk helpers: copying a stream into a file, summing file sizes under a directory, and testing
 * whether a path exists.
 */
package com.obmevia.zmtappadsdk.d;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {
    private int bufferSize = 10240;

    public final File saveStream(String dir, String filename,
                                 InputStream inputStream) {
        OutputStream outputStream = null;
        File file = null;
        try {
            // mkdir creates only the last directory level, and its result is not checked, so the
            // parent of dir must already exist; dir must end with a separator, because it is
            // joined to filename by concatenation.
            new File(dir).mkdir();
            String filePath = dir + filename;
            file = new File(filePath);
            file.createNewFile();
            // Copies in 10240-byte chunks until read returns -1.
            byte[] buffer = new byte[bufferSize];
            int count = 0;
            outputStream = new FileOutputStream(file);
            while ((count = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, count);
            }
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed copy (or a null stream) leaves no partial file behind.
            if (file != null) {
                file.delete();
                file = null;
            }
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                // The caller's stream is closed here as well, so callers must not read from it
                // afterwards.
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The File is returned only when the copy completed; null when it failed.
        return file;
    }

    /**
     * Recursively adds the lengths of all plain files, so a directory holding a 100-byte file and
     * a subdirectory with a 50-byte file gives 150.
     */
    public static long getDirectorySize(File dir) {
        long dirSize = 0;
        try {
            // listFiles returns null for a non-directory or on an I/O error; the resulting
            // exception is caught, and the sum gathered so far is returned, 0 at the top level.
            File[] fileList = dir.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    dirSize = dirSize + getDirectorySize(fileList[i]);
                } else {
                    dirSize = dirSize + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dirSize;
    }

    public static boolean fileExists(String filePath) {
        File file = new File(filePath);
        return file.exists();
    }
}
