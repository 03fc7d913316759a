package net.evvotec.sip.ui.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class E911PortalPresenter_MembersInjector implements MembersInjector<E911PortalPresenter> {
    /**
     * The presenter's fields are set by the component through its constructor callback, not here.
     */
    @Override
    public final void injectMembers(E911PortalPresenter instance) {
        // Nothing to inject.
    }
}
