/*
 * An abstract base type that declares no members, so subclasses inherit nothing.
 */
package com.daldevo.unidroid.core.format;

public abstract class BaseFormatter {
}
