/*
 * Supplies the lazy initializer for the media service component. It goes from the app component to
 * the user session manager. Only when the session is initialized and has a user component does it
 * build a new media service component from it. A missing link anywhere along the way yields null
 * rather than an exception.
 */
package net.evvotec.sip.service;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import net.evvotec.sip.CallScapeApp;
import net.evvotec.sip.di.application.AppComponent;
import net.evvotec.sip.di.application.user.UserComponent;
import net.evvotec.sip.di.application.user.UserSessionManager;
import net.evvotec.sip.di.application.user.mediaservice.MediaServiceComponent;
import net.evvotec.sip.di.application.user.mediaservice.MediaServiceModule;

final class UserComponentProvider extends Lambda<MediaServiceComponent> implements Function0<MediaServiceComponent> {

    /**
     * One shared instance is used; each invoke builds a fresh component.
     */
    static final UserComponentProvider INSTANCE = new UserComponentProvider();

    UserComponentProvider() {
        super(0);
    }

    @Override
    public MediaServiceComponent invoke() {
        AppComponent appComponent = CallScapeApp.getAppComponent();
        MediaServiceComponent mediaServiceComponent = null;
        UserSessionManager userComponent = appComponent != null
                ? appComponent.getUserSessionManager() : null;
        if (userComponent != null && userComponent.isUserSessionInitialized()) {
            UserComponent component = userComponent.getUserComponent();
            if (component != null) {
                mediaServiceComponent = component.mediaServiceComponent(new MediaServiceModule());
            }
        }
        return mediaServiceComponent;
    }
}
