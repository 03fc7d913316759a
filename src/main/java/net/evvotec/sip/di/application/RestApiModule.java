/*
 * Dagger module whose only state is a DI-level logger used to trace its own construction.
 */
package net.evvotec.sip.di.application;

import dagger.Module;

import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

@Module
public class RestApiModule {

    /**
     * Field initializers run before the constructor body, so the logger is ready for the debug
     * call.
     */
    public final Logger logger = LoggerFactory.createLogger(AppSoftwareLevel.DI.INSTANCE, AppFeature.Common.INSTANCE);

    public RestApiModule() {
        logger.debug("[RestApiModule()]");
    }
}
