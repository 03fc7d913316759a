/*
 * Stand-in for Avito Krop (not served by any registry): how the image is scaled back to cover the
 * crop area after a rotation. NONE applies the new scale at once.
 */
package com.avito.android.krop.util;

public enum ScaleAfterRotationStyle {
    NONE
}
