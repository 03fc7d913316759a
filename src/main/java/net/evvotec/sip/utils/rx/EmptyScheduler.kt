/*
 * Marker annotation for functions, kept in source only and dropped during compilation.
 */
package net.evvotec.sip.utils.rx

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION)
annotation class EmptyScheduler
