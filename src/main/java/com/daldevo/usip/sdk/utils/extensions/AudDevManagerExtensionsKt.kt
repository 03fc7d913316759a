package com.daldevo.usip.sdk.utils.extensions

import org.pjsip.pjsua2.AudDevManager
import org.pjsip.pjsua2.AudioDevInfoVector2

// True when any audio device reports capability bit 4096
fun AudDevManager.hasCapability(): Boolean =
    enumDev2().useAndDelete(AudioDevInfoVector2::delete) { listDevices ->
        listDevices.any { (it.caps and 4096L) != 0L }
    }
