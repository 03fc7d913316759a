/*
 * Dagger-generated members injector for SilentModeSettingsPresenter with no dependencies;
 * injectMembers leaves the presenter unchanged, so calling it sets no fields on the instance.
 */
package net.evvotec.sip.ui.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SilentModeSettingsPresenter_MembersInjector implements MembersInjector<SilentModeSettingsPresenter> {
    public SilentModeSettingsPresenter_MembersInjector() {
    }

    /**
     * Inject members
     * @param instance SilentModeSettingsPresenter
     */
    @Override
    public void injectMembers(SilentModeSettingsPresenter instance) {
    }
}
