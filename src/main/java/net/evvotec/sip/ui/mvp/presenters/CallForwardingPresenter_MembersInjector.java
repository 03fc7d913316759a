/*
 * Member injection for CallForwardingPresenter does nothing, so injectMembers leaves the given
 * instance exactly as it was.
 */
package net.evvotec.sip.ui.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class CallForwardingPresenter_MembersInjector implements MembersInjector<CallForwardingPresenter> {
    @Override
    public final void injectMembers(CallForwardingPresenter instance) {
        // Nothing to inject.
    }
}
