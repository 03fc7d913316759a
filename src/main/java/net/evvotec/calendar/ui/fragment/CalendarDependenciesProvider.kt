/*
 * Supplies the calendar code with its outside collaborators: configuration, analytics, a token
 * provider, a logger and an OkHttpClient.Builder. The builder is returned unbuilt, so settings can
 * still be added before build().
 */
package net.evvotec.calendar.ui.fragment

import net.evvotec.calendar.Configuration
import net.evvotec.calendar.data.repository.auth.interceptors.ITokenProvider
import net.evvotec.calendar.ui.util.log.ICalendarAnalytics
import net.evvotec.calendar.ui.util.log.ICalendarLogger
import okhttp3.OkHttpClient

interface CalendarDependenciesProvider {

    fun getConfiguration(): Configuration

    fun getAnalytics(): ICalendarAnalytics

    fun getTokenProvider(): ITokenProvider

    fun getHttpClientBuilder(): OkHttpClient.Builder

    fun getLogger() : ICalendarLogger
}
