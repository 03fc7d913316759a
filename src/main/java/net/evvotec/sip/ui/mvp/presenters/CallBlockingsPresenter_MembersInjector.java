/*
 * Member injection for CallBlockingsPresenter does nothing, so injectMembers leaves the given
 * instance exactly as it was.
 */
package net.evvotec.sip.ui.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class CallBlockingsPresenter_MembersInjector implements MembersInjector<CallBlockingsPresenter> {
    @Override
    public final void injectMembers(CallBlockingsPresenter instance) {
        // Nothing to inject.
    }
}
