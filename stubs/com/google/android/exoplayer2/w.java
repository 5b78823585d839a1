// Stand-in for the player: hands on to android.media.MediaPlayer and reports each change of its
// playback state (1 idle, 2 preparing, 3 ready, 4 ended) to its listeners.
package com.google.android.exoplayer2;

import android.media.MediaPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class w implements MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnCompletionListener {
    private final MediaPlayer player = new MediaPlayer();
    private final List<r.a> listeners = new ArrayList<>();
    private int state = 1;
    private boolean playWhenReady;

    public w(String path) {
        player.setOnPreparedListener(this);
        player.setOnSeekCompleteListener(this);
        player.setOnCompletionListener(this);
        try {
            player.setDataSource(path);
            player.prepareAsync();
            state = 2;
        } catch (IOException e) {
            // The file can't be read: the player stays idle.
        }
    }

    public void a(r.a listener) {
        listeners.add(listener);
    }

    public int a() {
        return state;
    }

    /**
     * Before the player is ready only the flag is kept; onPrepared starts playback.
     */
    public void a(boolean play) {
        playWhenReady = play;
        if (state == 3) {
            if (play) {
                player.start();
            } else {
                player.pause();
            }
        }
    }

    /**
     * The int cast wraps positions past Integer.MAX_VALUE ms.
     */
    public void a(long positionMs) {
        player.seekTo((int) positionMs);
    }

    public long g() {
        return player.getCurrentPosition();
    }

    public void d() {
        player.release();
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        changeState(3);
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        changeState(3);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        changeState(4);
    }

    private void changeState(int newState) {
        if (newState == 3 && playWhenReady) {
            player.start();
        }
        if (state != newState) {
            state = newState;
            for (r.a listener : listeners) {
                listener.a(newState);
            }
        }
    }
}
