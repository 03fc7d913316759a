/*
 * A Dagger module that holds only a logger and logs one entry each time an instance is
 * constructed.
 */
package net.evvotec.sip.di.application.user.softphone

import dagger.Module
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.Logger
import net.evvotec.sipdata.utils.log.LoggerFactory

@Module
class SoftphoneModule {

    /**
     * Public so that provider factories can log through the module instance.
     */
    val logger: Logger =
        LoggerFactory.createLogger(AppSoftwareLevel.DI, AppFeature.User.Calls)

    init {
        logger.log("[SoftphoneModule]")
    }
}
