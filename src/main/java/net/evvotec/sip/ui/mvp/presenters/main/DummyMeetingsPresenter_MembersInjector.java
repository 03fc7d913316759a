package net.evvotec.sip.ui.mvp.presenters.main;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for DummyMeetingsPresenter. It declares no injected members.
 */
@DaggerGenerated
@QualifierMetadata
public final class DummyMeetingsPresenter_MembersInjector implements MembersInjector<DummyMeetingsPresenter> {
}
