// Stand-in for the image loader's cache strategies.
package com.b.a.d.b;

public enum b_2 {
    SOURCE
}
