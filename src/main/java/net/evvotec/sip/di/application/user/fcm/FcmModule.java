/*
 * Dagger module for the FCM bindings that owns one logger, created with the DI software level and
 * read by the listener-interactor factory.
 */
package net.evvotec.sip.di.application.user.fcm;

import androidx.annotation.NonNull;

import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.ILogger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

@dagger.Module
public class FcmModule {
    @NonNull
    public final ILogger logger;

    public FcmModule() {
        this.logger = LoggerFactory.getLogger(AppSoftwareLevel.DI.INSTANCE, null);
        logger.logMessage("[FcmModule()]", null);
    }
}
