package com.daldevo.unidroid.generator.colors.annotation

/**
 * Applying this annotation to a class will generate a corresponding data class in a specific feature module
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class ThemeColorsSub
