/*
 * Bundles what the calendar module needs from its host app: an app name, the environment
 * configuration, an HTTP client builder and a token provider.
 */
package net.evvotec.anymeeting.calendar.api

import net.evvotec.anymeeting.common.data.auth.ITokenProvider
import net.evvotec.anymeeting.common.data.model.Configuration
import net.evvotec.anymeeting.common.di.Dependencies
import okhttp3.OkHttpClient

open class CalendarDependencies(
    val appName: String,
    val configuration: Configuration,
    val okHttpClientBuilder: OkHttpClient.Builder,
    val tokenProvider: ITokenProvider,
) : Dependencies
