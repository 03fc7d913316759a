/*
 * Dagger module that holds a logger built for the DI level and the Authentication feature. The
 * constructor logs once through that logger, and the repository and session providers reuse it.
 */
package net.evvotec.sip.di.application;

import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

@dagger.Module
public class AuthModule {
    public final Logger logger;

    public AuthModule() {
        Logger loggerCreateLogger = LoggerFactory.createLogger(AppSoftwareLevel.DI.INSTANCE, AppFeature.Authentication.INSTANCE);
        this.logger = loggerCreateLogger;
        loggerCreateLogger.log("[AuthModule()]");
    }
}
