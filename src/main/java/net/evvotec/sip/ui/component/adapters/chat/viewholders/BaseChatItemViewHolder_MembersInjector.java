/*
 * Empty final class that carries Dagger qualifier metadata annotations and declares no members to
 * inject.
 */
package net.evvotec.sip.ui.component.adapters.chat.viewholders;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BaseChatItemViewHolder_MembersInjector {

}
