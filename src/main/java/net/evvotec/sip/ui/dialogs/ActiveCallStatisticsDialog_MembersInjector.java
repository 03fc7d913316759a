/*
 * Dagger members injector for ActiveCallStatisticsDialog; injectMembers has an empty body, so it
 * sets no fields on the dialog.
 */
package net.evvotec.sip.ui.dialogs;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ActiveCallStatisticsDialog_MembersInjector implements MembersInjector<ActiveCallStatisticsDialog> {
    @Override
    public void injectMembers(ActiveCallStatisticsDialog instance) {
    }
}
