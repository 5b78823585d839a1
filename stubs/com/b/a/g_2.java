// Stand-in for the image loader's entry point: hands out a request for a drawable resource.
package com.b.a;

import android.content.Context;

public class g_2 {
    private final Context context;

    private g_2(Context context) {
        this.context = context;
    }

    public static g_2 a(Context context) {
        return new g_2(context);
    }

    public b_2 a(int resourceId) {
        return new b_2(context, resourceId);
    }
}
