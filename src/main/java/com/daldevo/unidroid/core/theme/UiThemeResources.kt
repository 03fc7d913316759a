/*
 * Sealed marker interface with no members; implementers must share its module and package.
 */
package com.daldevo.unidroid.core.theme

sealed interface UiThemeResources
