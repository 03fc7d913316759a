/*
 * Class marker annotation kept only in source; it is invisible at runtime.
 */
package com.daldevo.unidroid.generator.colors.annotation

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class Theme
