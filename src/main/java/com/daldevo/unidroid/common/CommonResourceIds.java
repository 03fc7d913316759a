/*
 * Holds one empty nested drawable class and no resource ids.
 */
package com.daldevo.unidroid.common;

public final class CommonResourceIds {
    public static final class drawable {
    }
}
