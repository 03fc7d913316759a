/*
 * Sealed root type; direct implementers such as ThemeColor and ThemeGradient must live in this
 * package and module.
 */
package com.daldevo.unidroid.core.theme

public sealed interface ThemeResource
