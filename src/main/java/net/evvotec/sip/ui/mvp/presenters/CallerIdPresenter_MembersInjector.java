/*
 * Member injection for CallerIdPresenter does nothing, so injectMembers leaves the given instance
 * exactly as it was.
 */
package net.evvotec.sip.ui.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class CallerIdPresenter_MembersInjector implements MembersInjector<CallerIdPresenter> {
    @Override
    public final void injectMembers(CallerIdPresenter instance) {
        // Nothing to inject.
    }
}
