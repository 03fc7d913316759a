/*
 * Dagger members injector for AppRatingDialog; injectMembers has an empty body and sets nothing on
 * the dialog.
 */
package net.evvotec.sip.ui.dialogs;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class AppRatingDialog_MembersInjector implements MembersInjector<AppRatingDialog> {
    @Override
    public void injectMembers(AppRatingDialog instance) {
    }
}
