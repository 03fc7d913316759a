/*
 * Retrofit converter factory that picks a response-body converter by exact Type lookup in the map.
 * An unknown type yields null, so Retrofit tries its next factory.
 */
package net.evvotec.sip.di.application.factory

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class TeleAgentFactory(
    val parsers: Map<Type, @JvmWildcard Converter<ResponseBody, *>>
) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ) = parsers[type]
}
