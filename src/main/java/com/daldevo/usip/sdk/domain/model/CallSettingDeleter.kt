/*
 * Frees the native pjsua2 object behind a given CallSetting by calling delete.
 */
package com.daldevo.usip.sdk.domain.model

import org.pjsip.pjsua2.CallSetting

internal object CallSettingDeleter : (CallSetting) -> Unit {
    override fun invoke(setting: CallSetting) {
        setting.delete()
    }
}
