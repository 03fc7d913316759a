/*
 * Lists seventeen mobile background theme keys typed as MobThemeResourceType. By name, they cover
 * notification, badge, file, label, message, selected and general surface backgrounds.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable

@Immutable
enum class BgMobThemeResourceType : MobThemeResourceType {
    MobBgNotificationPrimary,
    MobBgNotificationSecondary,
    MobBgNotificationWarning,
    MobBgNotificationDangerous,
    MobBgBadgeMuted,
    MobBgFile,
    MobBgFileUpload,
    MobBgLabelBlue,
    MobBgLabelRed,
    MobBgMsgError,
    MobBgMsgReceived,
    MobBgMsgSent,
    MobBgPrimary,
    MobBgSecondary,
    MobBgSelectedPrimary,
    MobBgSelectedSecondary,
    MobBgTertiary
}
