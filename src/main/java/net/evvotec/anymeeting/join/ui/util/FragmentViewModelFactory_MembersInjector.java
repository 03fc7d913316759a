package net.evvotec.anymeeting.join.ui.util;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Declares the injector type only; this class defines no injection methods.
 */
@DaggerGenerated
@QualifierMetadata
public final class FragmentViewModelFactory_MembersInjector implements MembersInjector<FragmentViewModelFactory> {
}
