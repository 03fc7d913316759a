/*
 * Click handler shared by several dialogs, where the type decides how target is cast and what
 * happens. Types 0, 1 and 2 dismiss BatteryOptimizationsDialog, CallPermissionsDisabledDialog and
 * CallStatisticsDialog. Any type outside 0 to 4 dismisses NotificationsDisabledDialog. Type 3
 * clears the search of a ChatsChooserDialog, and type 4 passes the clicked view's id to a reaction
 * view holder's listener.
 */
package net.evvotec.sip.ui.dialogs;

import android.view.View;

import com.arellomobile.mvp.MvpPresenter;

import net.evvotec.sip.ui.mvp.views.IChatsChooserView;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public DialogDismissClickListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onClick(View it) {
        switch (this.type) {
            case 0:
                ((BatteryOptimizationsDialog) this.target).dismiss();
                return;
            case 1:
                ((CallPermissionsDisabledDialog) this.target).dismiss();
                return;
            case 2:
                ((CallStatisticsDialog) this.target).dismiss();
                return;
            case 3:
                ChatsChooserDialog.Companion companion = ChatsChooserDialog.Companion;
                MvpPresenter presenter = ((ChatsChooserDialog) this.target).getMPresenter();
                // The clear button is hidden before the search is cleared, and each view-state
                // call is skipped when the view state is null.
                IChatsChooserView iChatsChooserView = (IChatsChooserView) presenter.getViewState();
                if (iChatsChooserView != null) {
                    iChatsChooserView.setClearSearchVisible(false);
                }
                IChatsChooserView iChatsChooserView2 = (IChatsChooserView) presenter.getViewState();
                if (iChatsChooserView2 != null) {
                    iChatsChooserView2.clearSearch();
                    return;
                }
                return;
            case 4:
                ((MessageClickOptionDialog.ReactionsViewHolder) this.target).getListener().invoke(it.getId());
                return;
            default:
                ((NotificationsDisabledDialog) this.target).dismiss();
                return;
        }
    }
}
