/*
 * Defines a javax.inject scope annotation retained at runtime, under which Dagger keeps one
 * instance per component for each binding marked with it.
 */
package net.evvotec.sip.di.application.user;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface UserScope {
}
