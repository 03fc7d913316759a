/*
 * Runtime-retained javax.inject qualifier that keeps a network-interceptor binding apart from
 * other bindings of the same type.
 */
package net.evvotec.sip.utils.http;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Documented
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface OkHttpNetworkInterceptors {
}
