/*
 * Contract exposing only whether feature-toggle overrides are enabled.
 */
package net.evvotec.sip.data.datasource.storages.preferences

interface IFeatureTogglesPrefs {

    fun isFeatureOverrideEnabled(): Boolean
}
