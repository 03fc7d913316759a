/*
 * Member injection for CallingNetworkFragmentPresenter has no body, so calling injectMembers
 * leaves the given instance exactly as it was.
 */
package net.evvotec.sip.ui.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class CallingNetworkFragmentPresenter_MembersInjector implements MembersInjector<CallingNetworkFragmentPresenter> {
    @Override
    public final void injectMembers(CallingNetworkFragmentPresenter instance) {
        // Nothing to inject.
    }
}
