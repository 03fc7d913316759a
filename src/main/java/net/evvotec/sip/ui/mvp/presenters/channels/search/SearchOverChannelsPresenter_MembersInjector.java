/*
 * Dagger MembersInjector for SearchOverChannelsPresenter. Its injectMembers does nothing, so no
 * field of the presenter is set through this injector.
 */
package net.evvotec.sip.ui.mvp.presenters.channels.search;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class SearchOverChannelsPresenter_MembersInjector implements MembersInjector<SearchOverChannelsPresenter> {
    // No members to inject.
    @Override // dagger.MembersInjector
    public final void injectMembers(SearchOverChannelsPresenter searchOverChannelsPresenter) {
    }
}
