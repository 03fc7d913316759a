/*
 * Scope annotation whose bindings get one instance per MainComponent instance.
 */
package net.evvotec.sip.di.application.user.main;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface MainScope {
}
