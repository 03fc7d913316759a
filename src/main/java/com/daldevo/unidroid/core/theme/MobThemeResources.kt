package com.daldevo.unidroid.core.theme

/**
 * Marker interface for theme resource sets.
 */
interface MobThemeResources
