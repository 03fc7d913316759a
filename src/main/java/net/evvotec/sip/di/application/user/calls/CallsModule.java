/*
 * Dagger module for the calls scope that holds only a logger, used for tracing by the network
 * quality factory, and logs its own construction.
 */
package net.evvotec.sip.di.application.user.calls;

import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

@dagger.Module
public class CallsModule {

    public final Logger logger = LoggerFactory.createLogger(AppSoftwareLevel.DI.INSTANCE, AppFeature.User.Calls.INSTANCE);

    public CallsModule() {
        this.logger.trace("[CallsModule()]");
    }
}
