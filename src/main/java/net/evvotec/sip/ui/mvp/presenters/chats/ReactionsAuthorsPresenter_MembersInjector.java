/*
 * Dagger MembersInjector for ReactionsAuthorsPresenter. Its injectMembers does nothing, so no
 * field of the presenter is set through this injector.
 */
package net.evvotec.sip.ui.mvp.presenters.chats;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class ReactionsAuthorsPresenter_MembersInjector implements MembersInjector<ReactionsAuthorsPresenter> {
    // No members to inject.
    @Override // dagger.MembersInjector
    public final void injectMembers(ReactionsAuthorsPresenter reactionsAuthorsPresenter) {
    }
}
