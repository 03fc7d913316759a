/*
 * Returns, as a Kotlin Function0, a chat navigator built by one of two fragments; the fragment is
 * held as BaseFragment and cast by kind when invoked.
 */
package net.evvotec.sip.ui.fragments;

import kotlin.jvm.functions.Function0;

public final class ChatFragmentSupplier implements Function0 {

    public final int kind;
    public final BaseFragment fragment;

    public ChatFragmentSupplier(BaseFragment baseFragment, int i) {
        this.kind = i;
        this.fragment = baseFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 needs a MessagingFragment and any other kind needs a
        // SearchCompanySmsChatsFragment, or the cast throws.
        switch (this.kind) {
            case 0:
                return MessagingFragment.createChatNavigator((MessagingFragment) this.fragment);
            default:
                return SearchCompanySmsChatsFragment.createChatNavigator((SearchCompanySmsChatsFragment) this.fragment);
        }
    }
}
