/*
 * Stand-in for the capture page's GL video encoder (the frames the camera renderer draws are
 * encoded to the segment file). There is no encoder here: the recorder keeps its state and writes
 * the segment file with the timestamps of the frames it was given.
 */
package com.calsatra.video.edit.timer;

import android.content.Context;
import android.opengl.EGLContext;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class VideoRecorder {

    private static final VideoRecorder INSTANCE = new VideoRecorder();

    private String outputPath;
    private int width;
    private int height;
    private boolean recording;
    private final List<Long> frames = new ArrayList<>();

    private VideoRecorder() {
    }

    public static VideoRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void setOutputPath(String path) {
        outputPath = path;
    }

    public synchronized void setVideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public synchronized void startRecording(Context context, EGLContext sharedContext) {
        frames.clear();
        recording = true;
    }

    public void frameAvailable() {
    }

    public synchronized void drawRecorderFrame(int texture, long timestampNanos) {
        if (recording) frames.add(timestampNanos);
    }

    /** Ends the segment: its file gets the size and the frame timestamps. */
    public synchronized void stopRecording() {
        recording = false;
        if (outputPath == null) return;
        File file = new File(outputPath);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(width + "x" + height + "\n");
            for (Long frame : frames) writer.write(frame + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
        frames.clear();
    }
}
