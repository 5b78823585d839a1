package com.evlarel.scareme.app;

import android.app.Application;

import com.evlarel.scareme.ScaryActivity;

/**
 * The application object. The scare screen registers itself here so that the receivers can reach
 * it.
 */
public class AppInit extends Application {
    public ScaryActivity scaryActivity;
}
