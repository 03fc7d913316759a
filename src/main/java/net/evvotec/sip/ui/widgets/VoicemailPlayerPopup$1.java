/*
 * Listens for global layout passes of a view tree through ViewTreeObserver.OnGlobalLayoutListener.
 */
package net.evvotec.sip.ui.widgets;

import android.view.ViewTreeObserver;

class VoicemailPlayerPopup$1 implements ViewTreeObserver.OnGlobalLayoutListener {


    @Override
    public final void onGlobalLayout() {
        throw null;
    }
}
