/*
 * Dagger module for voicemail forwarding. It creates a logger tagged with the DI level and the
 * voicemail feature, logs its own construction, and exposes the logger so the provider factory can
 * log through it.
 */
package net.evvotec.sip.di.application.user.fwdvoicemail;

import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

@dagger.Module
public class ForwardVoicemailModule {
    public final Logger logger;

    public ForwardVoicemailModule() {
        Logger createLogger = LoggerFactory.createLogger(AppSoftwareLevel.DI.INSTANCE, AppFeature.User.Calls.VoiceMail.INSTANCE);
        this.logger = createLogger;
        createLogger.log("[ForwardVoicemailModule()]");
    }
}
