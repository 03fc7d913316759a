/*
 * Implements Dagger's MembersInjector for ChatUploadsAdapter; injectMembers assigns nothing, so an
 * injected adapter keeps the state its constructor gave it.
 */
package net.evvotec.sip.ui.component.adapters.chat;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class ChatUploadsAdapter_MembersInjector implements MembersInjector<ChatUploadsAdapter> {
    @Override // dagger.MembersInjector
    public void injectMembers(ChatUploadsAdapter chatUploadsAdapter) {
    }
}
