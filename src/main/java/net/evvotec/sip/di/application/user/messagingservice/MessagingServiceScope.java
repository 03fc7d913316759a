/*
 * Runtime-retained Dagger scope annotation, applied to MessagingServiceComponent and to bindings
 * that share its lifetime.
 */
package net.evvotec.sip.di.application.user.messagingservice;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface MessagingServiceScope {
}
