/*
 * Runtime-retained Dagger scope. A component marked with it keeps one instance of each binding it
 * marks.
 */
package net.evvotec.sip.di.application.user.fcm;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FcmScope {
}
