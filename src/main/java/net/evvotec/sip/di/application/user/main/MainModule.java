/*
 * Dagger module for the main user area. Its constructor creates a logger tagged with the DI level
 * and the User.Main feature, logs its own construction, and exposes that logger for factories to
 * use.
 */
package net.evvotec.sip.di.application.user.main;

import dagger.Module;

import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

@Module
public class MainModule {

    public final Logger logger;

    public MainModule() {
        logger = LoggerFactory.createLogger(
            AppSoftwareLevel.DI.INSTANCE,
            AppFeature.User.Main.INSTANCE
        );

        logger.log("[MainModule()]");
    }
}
