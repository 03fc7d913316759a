/*
 * Dagger MembersInjector for BaseChannelSearchPresenter with any view type T bounded by
 * IBaseChannelSearchView. injectMembers leaves the presenter as it is for every such T.
 */
package net.evvotec.sip.ui.mvp.presenters.channels.search;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import net.evvotec.sip.ui.mvp.views.channels.search.IBaseChannelSearchView;

@DaggerGenerated
@QualifierMetadata
public final class BaseChannelSearchPresenter_MembersInjector<T extends IBaseChannelSearchView> implements MembersInjector<BaseChannelSearchPresenter<T>> {
    // No members to inject.
    @Override // dagger.MembersInjector
    public final void injectMembers(BaseChannelSearchPresenter<T> baseChannelSearchPresenter) {
    }
}
