/*
 * Plays a list of MediaPlayer instances one after another on a single Surface. Each time a player
 * completes, the Surface moves to the next player, and after the last player the list loops back
 * to the first. segments, players and paths are read with the same index, so they must line up
 * entry for entry.
 */
package com.calsatra.video.player;

import android.media.MediaPlayer;
import android.view.Surface;

import com.calsatra.video.model.StringPair;

import java.util.List;

/**
 * 切换播放列表中的视频
 */
public class PlaylistPlayer implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener{

    private List<StringPair> segments;
    private List<MediaPlayer> players;
    private List<String> paths;
    private PlaylistListener listener;
    private int index;
    private MediaPlayer mediaPlayer;
    private Surface surface;

    public interface PlaylistListener {
        void onCompleted(MediaPlayer mp);
        void onSegmentChanged(StringPair segment);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // With three paths, a completion at index 2 wraps the index to 0 and reports onCompleted
        // before the first player starts again.
        index++;
        if (index >= paths.size()) {
            index = 0;
            if (listener != null) {
                listener.onCompleted(mp);
            }
        }
        playNext(mp);
    }

    /** 播放下一个视频 */
    private void playNext(MediaPlayer player) {
        player.setSurface(null);
        if (listener != null) {
            listener.onSegmentChanged(segments.get(index));
        }
        mediaPlayer = players.get(index);
        mediaPlayer.setSurface(surface);
        mediaPlayer.start();

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false makes MediaPlayer call onCompletion after an error, so a failing item
        // advances the list just like a finished one.
        return false;
    }
}
