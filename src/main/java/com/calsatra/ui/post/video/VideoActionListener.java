/*
 * Callbacks reporting video progress, taps and play-state changes in seconds.
 */
package com.calsatra.ui.post.video;

public interface VideoActionListener {
    void onProgress(int second, boolean pause);
    void onTap();
    void onPlayStateChanged(boolean shouldPlay, int second);
}
