/*
 * Builds an ffconcat playlist in memory and writes it to the app cache directory. Call clear, then
 * add once per segment, then end. getPath stays null until end writes the file, and the file name
 * is taken from the first URL added.
 */
package com.lorvinex.ttkvod.play.concat;

import android.content.Context;

import com.lorvinex.file.RootFile;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Locale;

/**
 * 合成
 */
public class MakeOne {
    private String url;
    private String filename;
    private String filepath;

    private File dir;

    private StringBuilder content;

    public MakeOne(Context context) {
        this.dir = context.getCacheDir();
    }

    public void clear() {
        this.content = null;
        this.url = null;
        this.filename = null;
        this.filepath = null;
    }

    public void add(String url, long duration){
        // Only the first URL after clear names the file; later segments are just appended to it.
        if(this.url == null){
            this.url = url;
            this.filename = name(url);
        }

        if(content == null){
            content = new StringBuilder("ffconcat version 1.0");
            content.append("\r\n");
        }

        content.append("file " + url);
        content.append("\r\n");
        // Locale.US keeps a dot as the decimal separator, so a duration of 9200 is written as
        // duration 9.200.
        content.append("duration " + String.format(Locale.US, "%1$.3f", duration * 0.001f));
        content.append("\r\n");
    }

    public String getPath(){
        return this.filepath;
    }

    public File getDir() {
        return this.dir;
    }

    public String getFilename() {
        return this.filename;
    }

    public String name(String url) {
        return RootFile.md5(url) + ".ffconcat";
    }

    /**
     * 处理结束之后将记录信息写入文件
     * <p>
     * 注意运行线程为异步线程
     * </p>
     */
    public void end(){
        // Nothing is written unless add ran at least once, and any existing file is overwritten.
        // On IOException filepath keeps its earlier value, which is null after clear.
        try {
            if(filename != null && content != null){
                File one = new File(dir, filename);
                FileWriter fileWriter = new FileWriter(one, false);
                BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
                bufferedWriter.write(content.toString());
                bufferedWriter.close();

                this.filepath = one.getAbsolutePath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
