/*
 * Runtime-retained javax.inject qualifier that tags an injected binding of OkHttp interceptors
 * apart from others.
 */
package net.evvotec.sip.utils.http;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Documented
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface OkHttpInterceptors {
}
