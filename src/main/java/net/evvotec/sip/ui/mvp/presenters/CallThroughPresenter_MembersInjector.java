/*
 * Member injection for CallThroughPresenter does nothing, so injectMembers leaves the given
 * instance exactly as it was.
 */
package net.evvotec.sip.ui.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class CallThroughPresenter_MembersInjector implements MembersInjector<CallThroughPresenter> {
    @Override
    public final void injectMembers(CallThroughPresenter instance) {
        // Nothing to inject.
    }
}
