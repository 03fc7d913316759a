/*
 * Dagger scope annotation, kept at runtime, that marks meeting-scoped bindings and components.
 */
package net.evvotec.sip.di.application.user.meeting

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class MeetingScope
