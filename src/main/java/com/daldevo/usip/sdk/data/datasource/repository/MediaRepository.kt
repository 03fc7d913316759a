/*
 * Declares the one operation for connecting a call's media through a pjsua2 audio device manager.
 */
package com.daldevo.usip.sdk.data.datasource.repository

import com.daldevo.usip.sdk.domain.model.UCall
import org.pjsip.pjsua2.AudDevManager

interface MediaRepository {
    fun connectMedia(call: UCall, audDevManager: AudDevManager)
}
