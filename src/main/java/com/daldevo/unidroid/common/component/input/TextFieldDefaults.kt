/*
 * Declares an empty internal class, visible only within this module.
 */
package com.daldevo.unidroid.common.component.input

internal class TextFieldDefaults
