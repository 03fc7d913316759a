/*
 * Runtime-retained scope carried by ForwardVoicemailComponent, so each binding marked with it gets
 * one instance per component.
 */
package net.evvotec.sip.di.application.user.fwdvoicemail;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ForwardVoicemailScope {
}
