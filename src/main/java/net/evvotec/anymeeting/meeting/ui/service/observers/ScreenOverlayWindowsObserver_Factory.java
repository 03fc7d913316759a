/*
 * Dagger-generated Factory for ScreenOverlayWindowsObserver; the dependency graph calls its get
 * method to obtain that observer wherever it is injected.
 */
package net.evvotec.anymeeting.meeting.ui.service.observers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ScreenOverlayWindowsObserver_Factory implements Factory<ScreenOverlayWindowsObserver>
{
    @Override
    public final ScreenOverlayWindowsObserver get()
    {
        throw null;
    }
}
