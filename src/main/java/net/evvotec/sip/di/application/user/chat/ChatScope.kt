/*
 * Runtime-retained Dagger scope annotation for bindings tied to ChatComponent.
 */
package net.evvotec.sip.di.application.user.chat

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ChatScope
