package com.evlarel.scareme;

import android.view.View;

/**
 * Play/pause toggle. It keeps videoPlaying and the button icon in step with the player.
 */
public final class PlayPauseListener implements View.OnClickListener {
    public PlayPauseListener(ScaryActivity scaryActivity) {
        this.activity = scaryActivity;
    }

    @Override
    public final void onClick(View view) {
        if(activity.videoPlaying) {
            activity.exoPlayer.a(false);
            activity.videoPlaying = false;
            activity.playButton.setImageResource(R.drawable.ic_play_circle);
        } else {
            // 4: playback has ended, start over from the beginning
            if(activity.exoPlayer.a() == 4) {
                // Seeking to 0 makes a tap after the end replay from the start instead of doing
                // nothing.
                activity.exoPlayer.a(0L);
            }
            activity.exoPlayer.a(true);
            activity.videoPlaying = true;
            activity.playButton.setImageResource(R.drawable.ic_pause_circle);

            // Starting playback also fades the controls out over 250 ms so they do not cover the
            // video.
            activity.controlsView.animate().alpha(0.0f).setDuration(250).withEndAction(new Runnable() {
                        @Override
                        public final void run() {
                            activity.controlsView.setVisibility(View.GONE);
                        }
                    }).start();
        }
    }

    final ScaryActivity activity;
}
