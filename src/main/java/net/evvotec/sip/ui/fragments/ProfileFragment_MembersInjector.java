package net.evvotec.sip.ui.fragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger member injector with no injection methods for this fragment.
 */
@QualifierMetadata
@DaggerGenerated
public final class ProfileFragment_MembersInjector {
}
