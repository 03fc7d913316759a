/*
 * Dagger members injector for MessageClickOptionDialog; injectMembers has an empty body and sets
 * no fields on the dialog.
 */
package net.evvotec.sip.ui.dialogs;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class MessageClickOptionDialog_MembersInjector implements MembersInjector<MessageClickOptionDialog> {
    @Override
    public void injectMembers(MessageClickOptionDialog instance) {
    }
}
