/*
 * Holds the app name and user info provider that the join feature is given.
 */
package net.evvotec.anymeeting.join.api

import net.evvotec.anymeeting.common.di.Dependencies
import net.evvotec.anymeeting.meeting.api.IUserInfoProvider

open class JoinDependencies(
  val appName: String,
  val userInfoProvider: IUserInfoProvider
) : Dependencies
