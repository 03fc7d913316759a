package com.daldevo.unidroid.core.theme

/**
 * Marker for the types a [MobThemeResource] can hold.
 */
interface MobThemeResourceType
