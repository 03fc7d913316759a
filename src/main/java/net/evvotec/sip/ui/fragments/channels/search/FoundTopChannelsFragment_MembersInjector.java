/*
 * Empty Dagger members-injector holder for FoundTopChannelsFragment; it defines no injection
 * methods.
 */
package net.evvotec.sip.ui.fragments.channels.search;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class FoundTopChannelsFragment_MembersInjector
{
}
