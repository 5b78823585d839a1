// Stand-in for the image loader's request: its last call puts the requested drawable into the view.
package com.b.a;

import android.content.Context;
import android.widget.ImageView;

public class b_2 {
    public final Context a;
    public final int b;

    b_2(Context context, int resourceId) {
        a = context;
        b = resourceId;
    }

    public b_2 a() {
        return this;
    }

    public b_2 b() {
        return this;
    }

    public void a(ImageView view) {
        view.setImageResource(b);
    }
}
