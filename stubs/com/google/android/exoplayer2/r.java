// Stand-in for the player's interface; a is its listener.
package com.google.android.exoplayer2;

public interface r {
    interface a {
        void a();

        void a(int state);

        void b();

        void c();

        void d();
    }
}
