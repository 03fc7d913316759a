package net.evvotec.anymeeting.meeting.ui.util;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger-generated injector for FragmentViewModelFactory. It declares no members of its own.
 */
@QualifierMetadata
@DaggerGenerated
public final class FragmentViewModelFactory_MembersInjector implements MembersInjector<FragmentViewModelFactory> {
}
