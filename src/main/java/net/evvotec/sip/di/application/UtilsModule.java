/*
 * Dagger module that creates a logger when it is constructed and logs its own construction through
 * that logger.
 */
package net.evvotec.sip.di.application;

import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

@dagger.Module
public class UtilsModule {
    public final Logger logger = LoggerFactory.createLogger(AppSoftwareLevel.DI.INSTANCE, AppFeature.Common.INSTANCE);

    public UtilsModule() {
        this.logger.log("[UtilsModule()]");
    }
}
