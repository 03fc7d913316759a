/*
 * Dagger module whose only state is a logger, created once per module instance and used to record
 * that construction.
 */
package net.evvotec.sip.di.application.user.messagingservice;

import androidx.annotation.NonNull;

import dagger.Module;

import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.ILogger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

@Module
public class MessagingServiceModule {

    @NonNull
    public final ILogger logger;

    public MessagingServiceModule() {
        // The logger is public and final so that generated factories, such as the messaging
        // interactor factory, can read it directly.
        this.logger = LoggerFactory.getLogger(AppSoftwareLevel.DI.INSTANCE, null);
        logger.logMessage("[MessagingServiceModule()]", null);
    }

}
