/*
 * Member injection for CallingNetworkSettingFragmentPresenter has no body, so calling
 * injectMembers leaves the given instance exactly as it was.
 */
package net.evvotec.sip.ui.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class CallingNetworkSettingFragmentPresenter_MembersInjector implements MembersInjector<CallingNetworkSettingFragmentPresenter> {
    @Override
    public final void injectMembers(CallingNetworkSettingFragmentPresenter instance) {
        // Nothing to inject.
    }
}
