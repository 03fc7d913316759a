/*
 * Converts an FmFmSettingsEntity into domain FmFmSettings, filling gaps with defaults so the ring
 * order, timeout and rule list are never null. The ring settings and the rules are each built from
 * the same entity inside its own run block, and the third constructor argument is always passed as
 * null. The mapper keeps no state.
 */
package net.evvotec.sip.data.model.fmfm.mapper

import net.evvotec.sip.data.model.fmfm.FmFmSettingsEntity
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.settings.FmFmRingSettings
import net.evvotec.sip.domain.model.settings.FmFmSettings

@UserScope
class FmFmSettingsMapper {

    fun toDomain(fmfmSettingsEntity: FmFmSettingsEntity) = FmFmSettings(
        ringSettings = fmfmSettingsEntity.run {
            // Ring order text must match exactly, and any other value, null included, becomes
            // SIMULTANEOUS; a missing timeout becomes 20.
            FmFmRingSettings(
                ringOrder = when (ringOrder) {
                    "Simultaneous" -> FmFmRingSettings.RingOrder.SIMULTANEOUS
                    "Sequential" -> FmFmRingSettings.RingOrder.SEQUENTIAL
                    else -> FmFmRingSettings.RingOrder.SIMULTANEOUS
                },
                timeout = timeout ?: 20L
            )
        },
        rules = fmfmSettingsEntity.run {
            // Null members give an empty rule list. Each member keeps its number, timeout and
            // enabled flag, and a null or unrecognised type falls back to NUMBER.
            members?.map { member ->
                FmFmSettings.Rule(
                    number = member.number,
                    timeout = member.timeout,
                    type = when (member.type?.lowercase()) {
                        "phoneNumber" -> FmFmSettings.Rule.Type.NUMBER
                        "extension" -> FmFmSettings.Rule.Type.CONTACT
                        else -> FmFmSettings.Rule.Type.NUMBER
                    },
                    isEnabled = member.isEnabled
                )
            } ?: emptyList()
        },
        null
    )
}
