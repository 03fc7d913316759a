package net.evvotec.sip.ui.mvp.presenters.contactedit;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for PersonalContactEditPresenter. It declares no injected members.
 */
@DaggerGenerated
@QualifierMetadata
public final class PersonalContactEditPresenter_MembersInjector implements MembersInjector<PersonalContactEditPresenter> {
}
