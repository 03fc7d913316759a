package net.evvotec.sip.ui.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Marked as Dagger-generated; the class body declares no fields or methods.
 */
@QualifierMetadata
@DaggerGenerated
public final class ProfileActivityPresenter_MembersInjector implements MembersInjector<ProfileActivityPresenter> {
}
