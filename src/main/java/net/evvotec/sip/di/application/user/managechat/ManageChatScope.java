/*
 * Defines a runtime-retained Dagger scope; bindings carrying it are created once per component
 * instance.
 */
package net.evvotec.sip.di.application.user.managechat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ManageChatScope {
}
