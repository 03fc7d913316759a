/*
 * Declares an internal class with no members or behavior of its own.
 */
package com.daldevo.unidroid.common.component.selection

internal class CheckboxDefaults
