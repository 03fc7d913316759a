/*
 * Dagger-annotated injector class for MainFragment; as shown it declares no members and implements
 * nothing.
 */
package net.evvotec.sip.ui.fragments.main;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class MainFragment_MembersInjector {
}
