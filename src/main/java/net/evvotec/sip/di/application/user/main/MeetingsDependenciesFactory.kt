/*
 * Builds, by index, the objects that MeetingsDependenciesProvider exposes lazily, using the
 * provider's other properties as inputs. Indexes 0, 1 and 4 start logging and build the join,
 * meeting and calendar bundles; 2 and 3 build the token and user-info providers; any other index
 * configures the injected OkHttp builder. Building a bundle reads the provider's lazy properties,
 * which runs this factory again for those indexes.
 */
package net.evvotec.sip.di.application.user.main

import net.evvotec.anymeeting.EnvConfig
import net.evvotec.anymeeting.calendar.api.CalendarDependencies
import net.evvotec.anymeeting.join.api.JoinDependencies
import net.evvotec.anymeeting.meeting.api.MeetingDependencies
import net.evvotec.sip.ui.MainActivity
import net.evvotec.sip.ui.MeetingActivity
import net.evvotec.sip.utils.http.RestApiServiceGenerator
import net.evvotec.sip.utils.http.UserAgentInterceptor

// Lazy initializer for the provider's dependencies; the index selects which one is built.
class MeetingsDependenciesFactory<T>(
    val provider: MeetingsDependenciesProvider,
    val index: Int,
) : () -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        with(provider) {
            val result: Any = when (index) {
                1 -> {
                    initializeLogging()
                    MeetingDependencies(
                        appName, configuration, tokenProvider, userInfoProvider,
                        httpClientBuilder, MainActivity::class.java, MeetingActivity::class.java
                    )
                }
                2 -> MeetingsDependenciesProvider.MeetingsTokenProvider(refreshTokenRepository)
                3 -> MeetingsDependenciesProvider.UserInfoProvider(contactRepository, logger)
                4 -> {
                    initializeLogging()
                    CalendarDependencies(
                        appName, configuration, httpClientBuilder, tokenProvider
                    )
                }
                0 -> {
                    initializeLogging()
                    JoinDependencies(appName, userInfoProvider)
                }
                else -> {
                    val userAgent = with(systemSettingsRepository) {
                        "Examplevendor/Exampleapp-android-2.54.0.175076053/$deviceModel/$osVersion"
                    }
                    // Mutates and returns the injected builder itself; OkHttp runs application
                    // interceptors in the order they are added, so the logging interceptor sees
                    // the User-Agent header and the rewritten URL.
                    okHttpClientBuilder
                        .addInterceptor(UserAgentInterceptor(userAgent))
                        // The ringscape.api.server setting sends the module's API calls (its hosts under
                        // EnvConfig.host) to that server, as RestApiServiceGenerator does the app's; the
                        // meeting servers that the API names are called at their own addresses.
                        .addInterceptor { chain ->
                            val request = chain.request()
                            // The host test is a suffix match, so subdomains of EnvConfig.host are
                            // rewritten as well; requests to other hosts pass through unchanged.
                            chain.proceed(if (!request.url.host.endsWith(EnvConfig.host)) request else
                                request.newBuilder().url(RestApiServiceGenerator.resolveBaseUrl(request.url.toString())).build())
                        }
                        .addInterceptor(httpLoggingInterceptor)
                }
            }
            // T is erased, so this cast checks nothing; an index paired with the wrong T fails
            // with ClassCastException where the caller uses the value.
            return result as T
        }
    }
}
