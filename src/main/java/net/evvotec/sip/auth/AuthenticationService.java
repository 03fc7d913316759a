/*
 * Android service that exposes an Authenticator to the account framework through onBind. onCreate
 * builds the Authenticator around this service. onBind hands back that authenticator's binder, or
 * logs an error and returns null when none is available; onDestroy only logs.
 */
package net.evvotec.sip.auth;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

public class AuthenticationService extends Service {
    public final Logger logger = LoggerFactory.getLogger(AppSoftwareLevel.Service.INSTANCE,
            AppFeature.Authentication.INSTANCE);
    public Authenticator authenticator;

    @Override
    public final IBinder onBind(Intent intent) {
        // Reads the field once into a local, so the null check and the returned binder refer to
        // the same object.
        Authenticator authenticator = this.authenticator;
        if (authenticator != null && authenticator.getIBinder() != null) {
            logger.d("[returning the AccountAuthenticator binder for intent:" + intent + "]", null);
            return authenticator.getIBinder();
        }
        logger.error("[authenticator is null can not return the AccountAuthenticator binder " +
                "for intent:" + intent + "]", null);
        return null;
    }

    @Override
    public final void onCreate() {
        this.authenticator = new Authenticator(this);
        logger.d("[AuthenticationService started]", null);
    }

    @Override
    public final void onDestroy() {
        logger.d("[AuthenticationService stopped]", null);
    }
}
