/*
 * Runtime-retained Dagger scope annotation with no members, declared in the softphone package.
 */
package net.evvotec.sip.di.application.user.softphone;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface SoftphoneScope {
}
