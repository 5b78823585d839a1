// Stand-in for the player's video view: a plain view, as the renderer is not rebuilt.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SimpleExoPlayerView extends View {
    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
