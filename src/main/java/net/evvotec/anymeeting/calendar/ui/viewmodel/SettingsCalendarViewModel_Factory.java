/*
 * Dagger factory for SettingsCalendarViewModel through get(); it holds no providers and takes no
 * constructor dependencies.
 */
package net.evvotec.anymeeting.calendar.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsCalendarViewModel_Factory implements Factory<SettingsCalendarViewModel> {

    @Override
    public final SettingsCalendarViewModel get() {
        throw null;
    }
}
