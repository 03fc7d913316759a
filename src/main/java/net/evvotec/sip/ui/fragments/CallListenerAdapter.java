/*
 * Adapts several unrelated UI callbacks to static handlers on different fragments, holding one
 * untyped target and a kind number. The fragment type the target must have depends on which
 * callback fires and, for item choice and call changes, on kind. A target of the wrong type throws
 * ClassCastException only when the callback runs. Dismiss, refresh and phone change ignore kind
 * and each assume a single target type.
 */
package net.evvotec.sip.ui.fragments;

import androidx.appcompat.widget.PopupMenu;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.Serializable;

import net.evvotec.sip.ui.component.widgets.AnimatedViewPager;
import net.evvotec.sip.ui.dialogs.ItemChooserDialog;
import net.evvotec.sip.ui.model.UiCall;
import net.evvotec.sip.ui.mvp.model.contact.UiPhone;
import net.evvotec.sipdata.utils.ui.PhoneNumberFormattingTextWatcher;

public final class CallListenerAdapter implements PopupMenu.OnDismissListener, PhoneNumberFormattingTextWatcher.OnPhoneChangedListener, SwipeRefreshLayout.OnRefreshListener, UiCall.ICallDataLoadingListener, ItemChooserDialog.IItemChooseListener, AnimatedViewPager.AnimationListener {

    public final int kind;
    public final Object target;

    public CallListenerAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // net.evvotec.sip.ui.dialogs.ItemChooserDialog.IItemChooseListener
    public final void onItemChosen(Serializable serializable) {
        // Kind 5 sends the chosen phone to the company SMS contact search, and any other kind
        // treats the target as SearchSmsContactsFragment; in both branches the chosen item is cast
        // to UiPhone.
        switch (this.kind) {
            case 5:
                SearchCompanySmsContactsFragment.onPhoneChosen((SearchCompanySmsContactsFragment) this.target, (UiPhone) serializable);
                return;
            default:
                SearchSmsContactsFragment.onPhoneChosen((SearchSmsContactsFragment) this.target, (UiPhone) serializable);
                return;
        }
    }

    @Override // net.evvotec.sip.ui.model.UiCall.ICallDataLoadingListener
    public final void onCallChanged(UiCall uiCall) {
        // Kind 3 refreshes conversation data, and every other kind treats the target as an
        // IncomingCallFragment.
        switch (this.kind) {
            case 3:
                ConversationsFragment.updateChatsData((ConversationsFragment) this.target, uiCall);
                return;
            default:
                IncomingCallFragment.onIncomingCallChanged((IncomingCallFragment) this.target, uiCall);
                return;
        }
    }

    @Override // androidx.appcompat.widget.PopupMenu.OnDismissListener
    public final void onDismiss(PopupMenu popupMenu) {
        // Clears the selected state of the more-options button of the fragment held in the this$0
        // field of a CallFragment$3 target.
        CallFragment.getMoreOptionsBtn(((CallFragment$3) this.target).this$0).setSelected(false);
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        CompanySmsRecentFragment.onSwipeRefresh((CompanySmsRecentFragment) this.target);
    }

    @Override // net.evvotec.sipdata.utils.ui.PhoneNumberFormattingTextWatcher.OnPhoneChangedListener
    public final void onPhoneChanged(String phone) {
        CallingNetworkSettingFragment.onPhoneNumberChanged((CallingNetworkSettingFragment) this.target, phone);
    }

}
