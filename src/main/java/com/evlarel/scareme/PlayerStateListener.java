package com.evlarel.scareme;

import android.view.View;

import com.google.android.exoplayer2.r;

/**
 * Player state listener: state 4 shows the replay controls, state 3 starts the progress ticker.
 */
public final class PlayerStateListener implements r.a {
    public PlayerStateListener(ScaryActivity scaryActivity) {
        this.activity = scaryActivity;
    }

    @Override
    public final void a() {}

    @Override
    public final void a(int state) {
        // 4: playback ended, 3: ready
        if(state == 4) {
            // The controls fade in only if hidden, so a second end event does not restart the
            // animation.
            if(!activity.controlsView.isShown()) {
                activity.controlsView.setAlpha(0.0f);
                activity.controlsView.setVisibility(View.VISIBLE);
                activity.controlsView.animate().alpha(1.0f).setDuration(250).start();
            }
            activity.playButton.setImageResource(R.drawable.ic_replay);
            activity.videoPlaying = false;
            // The ticker is stopped at the end so the duration text stops changing.
            activity.handler.removeCallbacks(activity.progressUpdater);
        } else if(state == 3) {
            // Calls run directly, so the first update shows at once; the runnable then keeps
            // itself going.
            activity.progressUpdater.run();
        }
    }

    @Override
    public final void b() {}

    @Override
    public final void c() {}

    @Override
    public final void d() {}

    final ScaryActivity activity;
}
