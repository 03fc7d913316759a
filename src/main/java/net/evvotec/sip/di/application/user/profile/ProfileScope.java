/*
 * Declares a runtime-retained javax.inject scope. Bindings marked with it share one instance per
 * scoped component.
 */
package net.evvotec.sip.di.application.user.profile;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ProfileScope {
}
