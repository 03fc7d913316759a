/*
 * Dagger module whose constructor builds one logger tagged with the DI software level and the
 * profile feature, then logs its own creation. Factories that hold this module write their debug
 * lines through that shared logger.
 */
package net.evvotec.sip.di.application.user.profile;

import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

@dagger.Module
public class ProfileModule {
    public final Logger logger;

    public ProfileModule() {
        Logger createLogger = LoggerFactory.createLogger(AppSoftwareLevel.DI.INSTANCE, AppFeature.User.Profile.INSTANCE);
        this.logger = createLogger;
        createLogger.debug("[ProfileModule()]");
    }
}
