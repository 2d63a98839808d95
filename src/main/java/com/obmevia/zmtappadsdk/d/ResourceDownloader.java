/*
 * Downloads a URL to dir plus filename unless that file already exists. It returns the file's
 * path, or null when the download or the write fails. openStream yields null on any connection
 * error, and FileUtils.saveStream turns a null stream into a null result. The url field is
 * overwritten on each call, so one instance should not serve concurrent calls.
 */
package com.obmevia.zmtappadsdk.d;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ResourceDownloader {
    private URL url = null;

    public final String fetchToFile(String url, String dir, String filename) {
        String resultPath = null;
        InputStream inputStream = null;
        try {
            FileUtils fu = new FileUtils();
            // The existence check lets a repeat request reuse the earlier download without
            // touching the network.
            boolean exist = fu.fileExists(dir + filename);
            if (exist) {
                System.out.println("exits");
                resultPath = dir + filename;
                return resultPath;
            }
            inputStream = openStream(url);
            File resultFile = fu.saveStream(dir, filename, inputStream);
            if (resultFile != null) {
                resultPath = resultFile.getPath();
            }
        } catch (Exception e) {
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
        return resultPath;
    }

    private InputStream openStream(String urlString) {
        InputStream inputStream = null;
        try {
            url = new URL(urlString);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            inputStream = conn.getInputStream();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputStream;
    }
}
