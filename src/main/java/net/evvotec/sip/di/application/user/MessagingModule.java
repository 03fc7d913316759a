/*
 * Builds a logger tagged with the DI level and the messaging feature for the messaging factories
 * to use. Its constructor, unlike the other modules shown, writes no log line.
 */
package net.evvotec.sip.di.application.user;

import dagger.Module;

import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

@Module
public class MessagingModule {
    public final Logger logger;

    public MessagingModule() {
        logger = LoggerFactory.createLogger(AppSoftwareLevel.DI.INSTANCE, AppFeature.User.Messaging.INSTANCE);
    }
}
