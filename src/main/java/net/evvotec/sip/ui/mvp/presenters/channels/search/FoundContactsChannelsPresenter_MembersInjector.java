/*
 * Dagger-generated members injector for FoundContactsChannelsPresenter that takes no dependencies;
 * injectMembers returns without touching the presenter, so calling it sets no fields on the
 * instance.
 */
package net.evvotec.sip.ui.mvp.presenters.channels.search;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FoundContactsChannelsPresenter_MembersInjector implements MembersInjector<FoundContactsChannelsPresenter> {
    public FoundContactsChannelsPresenter_MembersInjector() {
    }

    /**
     * Inject members
     * @param instance FoundContactsChannelsPresenter
     */
    @Override
    public void injectMembers(FoundContactsChannelsPresenter instance) {
    }
}
