/*
 * An RxJava Consumer that routes stream values to SettingsFragment handlers, with the type
 * choosing both the handler and the cast applied to the value. Types 0 and 2 take Unit ticks and
 * type 1 takes a Notification. Types 3, 5 and the default take a Throwable, type 4 takes a Long
 * forward timeout, and type 6 takes a Disposable. A value of the wrong class for its type throws
 * ClassCastException inside accept.
 */
package net.evvotec.sip.ui.fragments;

import io.reactivex.rxjava3.core.Notification;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;

public final class SettingsEventConsumer implements Consumer {
    public final int type;
    public final SettingsFragment fragment;

    public SettingsEventConsumer(SettingsFragment settingsFragment, int i) {
        this.type = i;
        this.fragment = settingsFragment;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object value) {
        switch (this.type) {
            case 0:
                SettingsFragment.onGeneralLabelClicked(this.fragment, (Unit) value);
                break;
            case 1:
                SettingsFragment.handleClickBurstNotification(this.fragment, (Notification) value);
                break;
            case 2:
                SettingsFragment.enableSipSettingsFromLabel(this.fragment, (Unit) value);
                break;
            case 3:
                SettingsFragment.logGeneralLabelError(this.fragment, (Throwable) value);
                break;
            case 4:
                SettingsFragment.onForwardTimeoutLoaded(this.fragment, (Long) value);
                break;
            case 5:
                SettingsFragment.onForwardTimeoutLoadError(this.fragment, (Throwable) value);
                break;
            case 6:
                // This is the only branch that receives a Disposable rather than an item or an
                // error.
                SettingsFragment.showForwardTimeoutProgress(this.fragment, (Disposable) value);
                break;
            // Any type above 6 or below 0 ends here and expects a Throwable.
            default:
                SettingsFragment.handleError(this.fragment, (Throwable) value);
                break;
        }
    }
}
