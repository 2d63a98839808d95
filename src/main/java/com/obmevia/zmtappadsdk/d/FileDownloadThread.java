/*
 * Worker thread that downloads one URL into directory plus filename and then tells a Handler it is
 * done. It first checks whether the target file already exists and skips the network in that case.
 * Otherwise it opens an HTTP connection and lets FileUtils.saveStream write the body to disk. Both
 * paths end by sending a message with what = 2, and no other outcome is reported to the Handler.
 */
package com.obmevia.zmtappadsdk.d;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class FileDownloadThread extends Thread {
    private String filePath = null;
    private boolean started = false;
    private URL url;
    private Handler handler;
    private String directory, fileName;

    public FileDownloadThread(URL url, String directory, String filename, Handler handler) {
        this.url = url;
        this.directory = directory;
        this.fileName = filename;
        // The path is built by plain concatenation, so directory must end with a separator:
        // "/data/ads/" + "a.mp4" gives "/data/ads/a.mp4".
        this.filePath = directory + filename;
        this.handler = handler;
    }

    public final void run() {
        boolean exist = false;
        InputStream inputStream = null;

        try {
            FileUtils fu = new FileUtils();
            Log.d("ZmtAppAd", "filePath =" + filePath);
            exist = fu.fileExists(filePath);
            if (exist) {
                Message message = new Message();
                message.what = 2;
                handler.sendMessage(message);
                return;
            }
        } catch (Exception e) {
        }
        // Set only when a download is attempted, so isStarted stays false when the file already
        // existed.
        started = true;
        try {
            // If opening fails, inputStream stays null; saveStream then returns null, the getPath
            // call below throws, and that catch logs it.
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            inputStream = conn.getInputStream();
        } catch (Exception e) {
            Log.d("ZmtAppAd", "e =" + e);
            e.printStackTrace();
        }
        try {
            FileUtils fu = new FileUtils();
            File resultFile = fu.saveStream(directory, fileName, inputStream);
            Log.d("ZmtAppAd", "resultFile .ff.. =" + resultFile.getPath());
        } catch (Exception e) {
            Log.d("ZmtAppAd", "e =" + e);
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Sent after success and failure alike, so the receiver has to check the file itself.
        Message message = new Message();
        message.what = 2;
        handler.sendMessage(message);
    }

    public final boolean isStarted() {
        return started;
    }
}
