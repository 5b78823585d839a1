// Stand-in for the image loader's animated-image request; the image is put into the view as a
// plain drawable.
package com.b.a;

import android.content.Context;

public class f_2<T extends Context> extends b_2 {
    public f_2(b_2 request, T context, int resourceId) {
        super(context, resourceId);
    }

    public f_2<T> g() {
        return this;
    }

    public f_2<T> b(com.b.a.d.b.b_2 cacheStrategy) {
        return this;
    }

    public f_2<T> h() {
        return this;
    }
}
