package com.evlarel.scareme.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evlarel.scareme.app.AppInit;

/**
 * Hands the end of the picture taking on to the scare screen registered on the application.
 */
public class PicturesFinishedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ((AppInit) context.getApplicationContext()).scaryActivity.showPictures();
    }
}
