/*
 * Dagger module whose constructor writes a trace line on each instantiation, through a logger
 * tagged with the DI software level and the user-session feature.
 */
package net.evvotec.sip.di.application.user;

import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.LoggerFactory;

@dagger.Module
public class SessionModule {
    public SessionModule() {
        LoggerFactory.getLogger(
                AppSoftwareLevel.DI.INSTANCE,
                AppFeature.User.Session.INSTANCE
        )
                .log("[SessionModule()]");
    }
}
