/*
 * Property marker annotation kept only in source, so reflection never sees it.
 */
package com.daldevo.unidroid.generator.colors.annotation

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.PROPERTY)
annotation class BaseColors
