package com.evlarel.scareme.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evlarel.scareme.app.AppInit;

/**
 * Hands the end of the recording on to the scare screen registered on the application.
 */
public class VideoFinishedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ((AppInit) context.getApplicationContext()).scaryActivity.showVideo();
    }
}
