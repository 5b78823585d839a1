// Stand-in for the ads SDK's set-up call: the ad service is not rebuilt and nothing is contacted.
package com.google.android.gms.ads;

import android.content.Context;

public class i {
    public static void a(Context context, String appId) {
    }
}
