/*
 * Integer request tags; interface fields are implicitly public static final.
 */
package com.mimeza.easy.net;

public interface HttpTag {
    final int TAG_1 = 6001;
}
