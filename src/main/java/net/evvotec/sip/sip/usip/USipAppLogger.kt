package net.evvotec.sip.sip.usip

import com.daldevo.usip.sdk.utils.log.Logger

/**
 * Main interface for logs handle
 */
internal interface USipAppLogger : Logger
