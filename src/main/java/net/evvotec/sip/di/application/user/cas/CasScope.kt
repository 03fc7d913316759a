/*
 * Dagger scope annotation, kept at runtime, for Cas-scoped bindings.
 */
package net.evvotec.sip.di.application.user.cas

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class CasScope
