/*
 * Dagger members injector for EmergencyServiceDialog; injectMembers has an empty body and sets no
 * fields on the dialog.
 */
package net.evvotec.sip.ui.dialogs;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class EmergencyServiceDialog_MembersInjector implements MembersInjector<EmergencyServiceDialog> {
    @Override
    public void injectMembers(EmergencyServiceDialog instance) {
    }
}
