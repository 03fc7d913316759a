/*
 * A no-argument function object that calls one of four SettingsFragment toggle handlers and
 * returns that handler's result. Type 0 is push notifications, 1 is native calls and 2 is TLS, and
 * any other type is vibrate.
 */
package net.evvotec.sip.ui.fragments;

import kotlin.jvm.functions.Function0;

public final class SettingsValueSupplier implements Function0 {
    public final int type;
    public final SettingsFragment fragment;

    public SettingsValueSupplier(SettingsFragment settingsFragment, int i) {
        this.type = i;
        this.fragment = settingsFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return SettingsFragment.togglePushNotifications(this.fragment);
            case 1:
                return SettingsFragment.toggleNativeCalls(this.fragment);
            case 2:
                return SettingsFragment.toggleTls(this.fragment);
            // Types above 2 or below 0 all reach the vibrate toggle.
            default:
                return SettingsFragment.toggleVibrate(this.fragment);
        }
    }
}
