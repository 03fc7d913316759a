/*
 * Bundles what the meeting code takes from its host app: app name, configuration, token and
 * user-info providers, an OkHttp client builder, and the navigation and meeting activity classes.
 */
package net.evvotec.anymeeting.meeting.api

import net.evvotec.anymeeting.common.data.auth.ITokenProvider
import net.evvotec.anymeeting.common.data.model.Configuration
import net.evvotec.anymeeting.common.di.Dependencies
import okhttp3.OkHttpClient

open class MeetingDependencies(
    val appName: String,
    val configuration: Configuration,
    val tokenProvider: ITokenProvider,
    val userInfoProvider: IUserInfoProvider,
    val okHttpClient: OkHttpClient.Builder,
    val navigationActivity: Class<*>,
    val meetingActivity: Class<*>
) : Dependencies
