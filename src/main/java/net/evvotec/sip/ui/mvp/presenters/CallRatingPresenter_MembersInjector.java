/*
 * Member injection for CallRatingPresenter does nothing, so injectMembers leaves the given
 * instance exactly as it was.
 */
package net.evvotec.sip.ui.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class CallRatingPresenter_MembersInjector implements MembersInjector<CallRatingPresenter> {
    @Override
    public final void injectMembers(CallRatingPresenter instance) {
        // Nothing to inject.
    }
}
