/*
 * Scope annotation kept at runtime; bindings marked with it live once per instance of the
 * notifications component.
 */
package net.evvotec.sip.di.application.user.notifications;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface NotificationsScope {
}
