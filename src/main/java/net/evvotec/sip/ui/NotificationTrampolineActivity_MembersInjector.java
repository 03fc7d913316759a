/*
 * Dagger-generated members injector for NotificationTrampolineActivity that needs no dependencies;
 * injectMembers returns without touching the instance, so injecting it changes no fields.
 */
package net.evvotec.sip.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class NotificationTrampolineActivity_MembersInjector implements MembersInjector<NotificationTrampolineActivity> {
    public NotificationTrampolineActivity_MembersInjector() {
    }

    /**
     * Inject members
     * @param instance NotificationTrampolineActivity
     */
    @Override
    public void injectMembers(NotificationTrampolineActivity instance) {
    }
}
