/*
 * An empty class carrying Dagger's generated and qualifier-metadata annotations, so it performs no
 * injection.
 */
package net.evvotec.sip.ui.adapters.chat.viewholders;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class BaseChatItemViewHolder_MembersInjector {

}
