package net.evvotec.sip.ui.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Declares no injection logic of its own; the class body is empty.
 */
@QualifierMetadata
@DaggerGenerated
public final class SearchCompanySmsContactsPresenter_MembersInjector implements MembersInjector<SearchCompanySmsContactsPresenter> {
}
