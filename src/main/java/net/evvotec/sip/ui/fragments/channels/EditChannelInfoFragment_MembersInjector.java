/*
 * Empty Dagger members-injector holder for EditChannelInfoFragment; it defines no injection
 * methods.
 */
package net.evvotec.sip.ui.fragments.channels;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class EditChannelInfoFragment_MembersInjector
{
}
