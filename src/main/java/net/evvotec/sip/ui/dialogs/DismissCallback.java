/*
 * Receives the config tag of a dismissed CallErrorDialog or CallParkDialog.
 */
package net.evvotec.sip.ui.dialogs;

public interface DismissCallback {
    void onDismissed(String tag);
}
