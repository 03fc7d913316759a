package net.evvotec.sip.utils.io

import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.Logger
import net.evvotec.sipdata.utils.log.LoggerFactory

/**
 * Stream helpers' shared logger: BackgroundTaskCallable's stream copy logs a failure to close its
 * input here.
 */
object IOUtils {
    @JvmField
    val logger: Logger = LoggerFactory.createLogger(AppSoftwareLevel.Utils, AppFeature.Common)
}
