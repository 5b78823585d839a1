// Stand-in for the ads SDK's interstitial ad: it contacts nothing; showing it writes a log line.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class h {
    private String adUnitId;

    public h(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(c_2 request) {
    }

    public void a() {
        Log.i("Ads", "interstitial shown: " + adUnitId);
    }
}
