/*
 * Modes for FloatingActionButtonExt: NONE hides the button, and the others choose its icon.
 */
package net.evvotec.sip.ui.widgets.floatingbutton;

public enum FloatingActionButtonMode {
    DIAL_PAD,
    CREATE_CHAT,
    NONE
}
