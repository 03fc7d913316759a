package net.evvotec.sip.ui.service.messaging

import android.content.Context

interface IMessagingServiceManager {
    fun onForeground(context: Context)
    fun onBackground(context: Context)
}
