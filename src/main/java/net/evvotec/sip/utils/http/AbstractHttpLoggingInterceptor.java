/*
 * Abstract base for OkHttp interceptors, holding only a private UTF-8 charset constant.
 */
package net.evvotec.sip.utils.http;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;

public abstract class AbstractHttpLoggingInterceptor implements Interceptor {
    private static final Charset UTF8 = StandardCharsets.UTF_8;
}
