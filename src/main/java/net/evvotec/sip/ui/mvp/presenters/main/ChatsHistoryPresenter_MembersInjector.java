package net.evvotec.sip.ui.mvp.presenters.main;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for ChatsHistoryPresenter. It declares no injected members.
 */
@DaggerGenerated
@QualifierMetadata
public final class ChatsHistoryPresenter_MembersInjector implements MembersInjector<ChatsHistoryPresenter> {
}
