package com.daldevo.unidroid.generator.colors.annotation

/**
 * Annotation for generating specific theme classes
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class ThemeColors
