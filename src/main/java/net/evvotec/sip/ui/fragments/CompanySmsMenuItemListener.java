/*
 * Handles two menu items of the company SMS recent list, picked by kind. One opens
 * CreateChatActivity for a new company chat, and the other moves the messaging router to the
 * company SMS chat search. Both report the click as consumed by returning true.
 */
package net.evvotec.sip.ui.fragments;

import android.content.Intent;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function1;

import net.evvotec.sip.ui.CreateChatActivity;
import net.evvotec.sip.ui.navigation.messaging.MessagingScreens;
import net.evvotec.sip.ui.navigation.messaging.MessagingSmartRouter;

public final class CompanySmsMenuItemListener implements MenuItem.OnMenuItemClickListener {

    public final int kind;
    public final CompanySmsRecentFragment fragment;

    public CompanySmsMenuItemListener(CompanySmsRecentFragment companySmsRecentFragment, int i) {
        this.kind = i;
        this.fragment = companySmsRecentFragment;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.kind) {
            case 0:
            {
                FragmentActivity activity = this.fragment.requireActivity();
                Intent intent = new Intent(this.fragment.requireContext(), CreateChatActivity.class);
                // SINGLE_TOP with CLEAR_TOP reuses an existing CreateChatActivity in the task and
                // drops activities above it, rather than stacking another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("extra_create_cpn_chat", true);
                activity.startActivity(intent);
                return true;
            }
            default:
            {
                MessagingSmartRouter router = this.fragment.router;
                router.getRouter().navigateTo(MessagingScreens.INSTANCE.searchCompanySmsChatsScreen());
                // The nested screen visibility callback is optional; when set, it is told that a
                // nested screen is visible, after navigation has already been requested.
                Function1<Boolean, kotlin.Unit> visibilityListener = router.getOnNestedScreenVisibilityChanged();
                if (visibilityListener != null) {
                    visibilityListener.invoke(true);
                }
                return true;
            }
        }
    }
}
