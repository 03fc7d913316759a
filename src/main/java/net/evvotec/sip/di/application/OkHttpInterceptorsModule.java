/*
 * Dagger module holding the two loggers that its generated factories use when building OkHttp
 * interceptors.
 */
package net.evvotec.sip.di.application;

import dagger.Module;

import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

@Module
public class OkHttpInterceptorsModule {

    public final Logger logger = LoggerFactory.createLogger(AppSoftwareLevel.DI.INSTANCE, AppFeature.Common.INSTANCE);
    /**
     * Tagged at the HTTPS protocol level; the logging interceptor factory sends each HTTP log
     * message here, while logger traces the factory calls.
     */
    public final Logger httpsLogger = LoggerFactory.createLogger(AppSoftwareLevel.DataSource.Network.Protocol.HTTPS.INSTANCE, AppFeature.Common.INSTANCE);

    public OkHttpInterceptorsModule() {
        logger.debug("[OkHttpInterceptorsModule()]");
    }
}
