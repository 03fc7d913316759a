/*
 * Dagger module for the contact subcomponent. Constructing it writes one log entry through a
 * logger tagged with the DI level and the contacts feature.
 */
package net.evvotec.sip.di.application.user.contact;

import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.LoggerFactory;

@dagger.Module
public class ContactModule {
    public ContactModule() {
        LoggerFactory.createLogger(AppSoftwareLevel.DI.INSTANCE, AppFeature.User.Contacts.INSTANCE).log("[ContactModule()]");
    }
}
