/*
 * Stand-in for the Bones skeleton-loading library (not served by any registry): the shape a bone
 * is drawn with.
 */
package com.eudycontreras.boneslibrary.properties;

public enum ShapeType {
    RECTANGULAR,
    CIRCULAR
}
