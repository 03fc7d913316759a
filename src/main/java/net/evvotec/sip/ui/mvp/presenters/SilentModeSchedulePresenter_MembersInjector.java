/*
 * Dagger-generated members injector for SilentModeSchedulePresenter with no dependencies;
 * injectMembers leaves the presenter unchanged, so calling it sets no fields on the instance.
 */
package net.evvotec.sip.ui.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SilentModeSchedulePresenter_MembersInjector implements MembersInjector<SilentModeSchedulePresenter> {
    public SilentModeSchedulePresenter_MembersInjector() {
    }

    /**
     * Inject members
     * @param instance SilentModeSchedulePresenter
     */
    @Override
    public void injectMembers(SilentModeSchedulePresenter instance) {
    }
}
