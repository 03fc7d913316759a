/*
 * Holds empty nested holders for attribute, color, font and style identifiers.
 */
package com.daldevo.unidroid.core;

public final class ResourceIds {

    public static final class attr {
    }

    public static final class color {
    }

    public static final class font {
    }

    public static final class style {
    }
}
