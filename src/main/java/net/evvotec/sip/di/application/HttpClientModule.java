/*
 * Dagger module that only sets up a DI-level logger and logs its own construction.
 */
package net.evvotec.sip.di.application;

import dagger.Module;

import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

@Module
public class HttpClientModule {
    /**
     * Field initializers run before the constructor body, so the debug call below can already use
     * this logger.
     */
    public final Logger logger = LoggerFactory.createLogger(AppSoftwareLevel.DI.INSTANCE, AppFeature.Common.INSTANCE);

    public HttpClientModule() {
        logger.debug("[HttpClientModule()]");
    }
}
