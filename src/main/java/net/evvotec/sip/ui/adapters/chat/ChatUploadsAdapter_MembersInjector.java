/*
 * Declares no members, so although Dagger marks it as generated it injects nothing.
 */
package net.evvotec.sip.ui.adapters.chat;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class ChatUploadsAdapter_MembersInjector {
}
