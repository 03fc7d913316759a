package net.evvotec.sip.ui.fragments.main;

import kotlin.jvm.functions.Function0;

/**
 * No-argument callback where action 0 scrolls to top and any other value opens company SMS recent,
 * returning the handler's result.
 */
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
                return ChatsHistoryFragment.scrollToTop(this.fragment);
            default:
                return ChatsHistoryFragment.openCompanySmsRecent(this.fragment);
        }
    }
}
