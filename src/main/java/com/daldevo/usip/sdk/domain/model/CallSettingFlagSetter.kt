/*
 * Sets flag value 8 on a given CallSetting through setFlag, overwriting its previous flag value.
 */
package com.daldevo.usip.sdk.domain.model

import org.pjsip.pjsua2.CallSetting

internal object CallSettingFlagSetter : (CallSetting) -> Unit {
    override fun invoke(setting: CallSetting) {
        setting.setFlag(8)
    }
}
