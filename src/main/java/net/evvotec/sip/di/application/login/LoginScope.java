/*
 * Defines the LoginScope scope annotation, kept at runtime so reflection can read it.
 */
package net.evvotec.sip.di.application.login;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface LoginScope {}
