/*
 * Dagger MembersInjector for ConversationsPresenter. Its injectMembers leaves the given presenter
 * unchanged, so no field of it gets a value from here.
 */
package net.evvotec.sip.ui.mvp.presenters.call;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class ConversationsPresenter_MembersInjector implements MembersInjector<ConversationsPresenter> {
    // No members to inject.
    @Override // dagger.MembersInjector
    public final void injectMembers(ConversationsPresenter conversationsPresenter) {
    }
}
