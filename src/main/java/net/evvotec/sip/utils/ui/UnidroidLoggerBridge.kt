/*
 * Wraps an ILogger as a UnidroidLogger and declares no members of its own.
 */
package net.evvotec.sip.utils.ui

import com.daldevo.unidroid.core.log.UnidroidLogger
import net.evvotec.sipdata.utils.log.ILogger

class UnidroidLoggerBridge(
    private val logger: ILogger
) : UnidroidLogger
