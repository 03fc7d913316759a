package net.evvotec.anymeeting.calendar.ui.util;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members-injector type bound to FragmentViewModelFactory.
 */
@QualifierMetadata
@DaggerGenerated
public final class FragmentViewModelFactory_MembersInjector implements MembersInjector<FragmentViewModelFactory> {
}
