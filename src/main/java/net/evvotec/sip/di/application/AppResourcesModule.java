/*
 * Dagger module whose only state is a logger built for the DI level and the Common feature. The
 * AppResources provider logs through it.
 */
package net.evvotec.sip.di.application;

import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

@dagger.Module
public class AppResourcesModule {
    public final Logger logger = LoggerFactory.createLogger(AppSoftwareLevel.DI.INSTANCE, AppFeature.Common.INSTANCE);
}
