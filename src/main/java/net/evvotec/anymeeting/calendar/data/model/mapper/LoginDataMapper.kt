/*
 * Builds the signed-in user's profile from the user details, the feature list and the identity
 * response. A null details object gives no profile, while a missing feature list or identity only
 * leaves the related fields false or null. The meeting link joins the configured host and the
 * user's shortcut.
 */
package net.evvotec.anymeeting.calendar.data.model.mapper

import net.evvotec.anymeeting.EnvConfig
import net.evvotec.anymeeting.calendar.data.model.calendar.FeaturesResponse
import net.evvotec.anymeeting.calendar.data.model.firebird.UserInfoData
import net.evvotec.anymeeting.calendar.domain.model.auth.UserInfo
import net.evvotec.anymeeting.common.data.model.auth.UserIdentityData

object LoginDataMapper {

	fun toUserInfo(
		dto: UserInfoData?,
		featuresInfo: FeaturesResponse?,
		identity: UserIdentityData?
	): UserInfo? =
		dto?.let { data ->
			UserInfo(
				guid = data.guid,
				name = data.name,
				email = data.email,
				numberFree = data.numberFree,
				numberToll = data.numberToll,
				presenterPIN = data.presenterPIN,
				shortcutURL = data.shortcutURL,
				imageURL = data.imageURL,
				meetingUrl = "${EnvConfig.host}/${data.shortcutURL}",
				isSfuUser = data.sfuEnabled ?: false,
				hasCalendarIntegration = featuresInfo.isCalendarEnabled(),
				accountIdentity = identity?.accountIdentity,
				userIdentity = identity?.userIdentity
			)
		}

	/**
	 * Calendar integration counts as on only when the feature is present and its enabled flag is
	 * true; a null response, missing feature or null flag all give false.
	 */
	private fun FeaturesResponse?.isCalendarEnabled(): Boolean {
		val feature = this?.findCalendarIntegrationFeature()
		return if(feature != null) {
			true == feature.enabled
		} else false
	}

}
