package net.evvotec.sip.ui.mvp.presenters.profile.silentmode;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger-generated injector type for this presenter. Its body is empty, with no injection code.
 */
@QualifierMetadata
@DaggerGenerated
public final class SilentModeSettingsPresenter_MembersInjector implements MembersInjector<SilentModeSettingsPresenter> {
}
