/*
 * Sealed marker interface that bounds the type parameter of UiThemeResource.
 */
package com.daldevo.unidroid.core.theme

sealed interface UiThemeResourceType
