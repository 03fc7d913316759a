/*
 * Builds a logger tagged with the DI level and the contacts feature, logs construction, and
 * exposes the logger to factories such as the empty URI holder factory.
 */
package net.evvotec.sip.di.application.user;

import dagger.Module;

import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

@Module
public class ContactsLoaderModule {
    public final Logger logger;

    public ContactsLoaderModule() {
        logger = LoggerFactory.createLogger(AppSoftwareLevel.DI.INSTANCE, AppFeature.User.Contacts.INSTANCE);
        logger.log("[ContactsLoaderModule()]");
    }
}
