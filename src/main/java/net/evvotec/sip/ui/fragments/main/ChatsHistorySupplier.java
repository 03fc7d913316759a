/*
 * Zero-argument actions for the chats history screen, chosen by action code. Code 0 scrolls the
 * list back to its top. Any other code opens the recent company SMS screen, tells the router's
 * listener a nested screen is visible, and records the screen in the fragment's navigation
 * history.
 */
package net.evvotec.sip.ui.fragments.main;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import net.evvotec.sip.databinding.FragmentMessagesHistoryBinding;
import net.evvotec.sip.ui.navigation.messaging.MessagingScreens;
import net.evvotec.sip.ui.navigation.messaging.MessagingSmartRouter;

public final class ChatsHistorySupplier implements Function0 {
    public final int action;
    public final ChatsHistoryFragment fragment;

    public ChatsHistorySupplier(ChatsHistoryFragment chatsHistoryFragment, int action) {
        this.action = action;
        this.fragment = chatsHistoryFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.action) {
            case 0:
            {
                // requireView() throws IllegalStateException when the fragment has no view, so
                // this action only works while the view exists.
                RecyclerView.LayoutManager layoutManager = FragmentMessagesHistoryBinding.bind(this.fragment.requireView()).swipeLayoutBinding.recyclerView.getLayoutManager();
                // A RecyclerView without a layout manager is left as it is.
                if (layoutManager != null) {
                    layoutManager.scrollToPosition(0);
                }
                return Unit.INSTANCE;
            }
            default:
            {
                MessagingSmartRouter router = this.fragment.router;
                router.getRouter().navigateTo(MessagingScreens.INSTANCE.companySmsRecent());
                // The visibility callback is optional; when it is set, it is told a nested screen
                // is now shown.
                Function1<Boolean, Unit> visibilityListener = router.getOnNestedScreenVisibilityChanged();
                if (visibilityListener != null) {
                    visibilityListener.invoke(true);
                }
                // The name is pushed after navigating, so the top of the history names the screen
                // just opened.
                this.fragment.navigationHistory.push("CompanySmsRecentFragment");
                return Unit.INSTANCE;
            }
        }
    }
}
