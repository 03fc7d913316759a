/*
 * Dagger factory for the smart-replies request filter that takes no dependencies. Its get() builds
 * a new SmartRepliesRequestFilterImpl.
 */
package net.evvotec.sip.di.application.user.chat.smartreplies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.utils.smartreplies.SmartRepliesRequestFilter;
import net.evvotec.sip.data.utils.smartreplies.SmartRepliesRequestFilterImpl;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SmartRepliesChatModule_ProvideSmartRepliesRequestFilterFactory implements Factory<SmartRepliesRequestFilter> {
    @Override // javax.inject.Provider
    public SmartRepliesRequestFilter get() {
        // The factory keeps no state, so every call returns a fresh filter instance.
        return new SmartRepliesRequestFilterImpl();
    }
}
