/*
 * An empty resource identifier holder with no nested classes or fields.
 */
package com.daldevo.unidroid.unite;

public final class ResourceIds {
}
