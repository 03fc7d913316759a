/*
 * Builds a logger tagged with the DI software level and the authentication feature, then logs once
 * that the module was constructed. The logger is public and final, so other code can log through
 * it.
 */
package net.evvotec.sip.di.application.login;

import dagger.Module;

import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

@Module
public class LoginModule {
    public final Logger logger;

    public LoginModule() {
        logger = LoggerFactory.createLogger(AppSoftwareLevel.DI.INSTANCE, AppFeature.Authentication.INSTANCE);
        logger.log("[LoginModule()]");
    }
}
