/*
 * Runtime-retained Dagger scope carried by CallsComponent, so each binding marked with it gets one
 * instance per component.
 */
package net.evvotec.sip.di.application.user.calls;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface CallsScope {
}
