/*
 * Forwards focus changes of a ChatsChooserDialog view to the presenter's view state. Gaining focus
 * expands the view, and every change reports whether the keyboard is shown.
 */
package net.evvotec.sip.ui.dialogs;

import android.view.View;

import com.arellomobile.mvp.MvpPresenter;

import net.evvotec.sip.ui.mvp.views.IChatsChooserView;

public final class ChatsChooserFocusListener implements View.OnFocusChangeListener {
    public final ChatsChooserDialog dialog;

    public ChatsChooserFocusListener(ChatsChooserDialog chatsChooserDialog) {
        this.dialog = chatsChooserDialog;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        ChatsChooserDialog.Companion companion = ChatsChooserDialog.Companion;
        MvpPresenter presenter = this.dialog.getMPresenter();
        if (hasFocus) {
            // The view state may be null, so each call on it is guarded and skipped when it is
            // missing.
            IChatsChooserView chatsView = (IChatsChooserView) presenter.getViewState();
            if (chatsView != null) {
                chatsView.expandView();
            }
        }
        // setKeyboardShown follows hasFocus, so losing focus reports false without collapsing the
        // view.
        IChatsChooserView iChatsChooserView = (IChatsChooserView) presenter.getViewState();
        if (iChatsChooserView != null) {
            iChatsChooserView.setKeyboardShown(hasFocus);
        }
    }
}
