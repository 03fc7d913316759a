/*
 * A no-argument Rx callback whose action is fixed by an int at construction. Variant 0 calls close
 * on the presenter's transitions and then hides the view's progress dialog; any other value
 * releases the permission held by an input content object.
 */
package net.evvotec.sip.ui.mvp.presenters;

import androidx.core.view.inputmethod.InputContentInfoCompat;

import net.evvotec.sip.ui.mvp.views.IChatPropertiesView;

import rx.functions.Action0;

public final class ChannelPropertiesAction implements Action0 {
    public final int variant;
    public final Object target;

    public ChannelPropertiesAction(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override // rx.functions.Action0
    public final void call() {
        switch (this.variant) {
            case 0:
                // Here target must be a ChannelPropertiesPresenter, or the cast throws
                // ClassCastException.
                ChannelPropertiesPresenter channelPropertiesPresenter = (ChannelPropertiesPresenter) this.target;
                channelPropertiesPresenter.transitions.close();
                ((IChatPropertiesView) channelPropertiesPresenter.getViewState()).hideProgressDialog();
                return;
            default:
                ((InputContentInfoCompat) this.target).releasePermission();
                return;
        }
    }
}
