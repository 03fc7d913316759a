/*
 * Marks functions or constructors; kept only in source, not in compiled code.
 */
package com.daldevo.usip.sdk.utils

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CONSTRUCTOR)
@Retention(AnnotationRetention.SOURCE)
annotation class SwigBuilder
