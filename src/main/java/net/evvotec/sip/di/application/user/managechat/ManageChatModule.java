/*
 * Holds the module's logger; the constructor creates a logger tagged for the DI layer and the
 * messaging feature, then writes one log entry.
 */
package net.evvotec.sip.di.application.user.managechat;

import dagger.Module;

import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

@Module
public class ManageChatModule {

    public final Logger logger;

    public ManageChatModule() {
        this.logger = LoggerFactory.createLogger(AppSoftwareLevel.DI.INSTANCE, AppFeature.User.Messaging.INSTANCE);
        logger.log("[ManageChatModule()]");
    }
}
