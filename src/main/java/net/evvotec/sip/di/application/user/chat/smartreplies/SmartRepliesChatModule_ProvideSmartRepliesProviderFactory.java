/*
 * Dagger factory that builds the smart-replies provider without any injected inputs. Each get()
 * call constructs a new SmartRepliesProviderImpl. It passes in a logger tagged with the UI view
 * level and the smart-replies feature, plus a new CasComponentInitializer.
 */
package net.evvotec.sip.di.application.user.chat.smartreplies;

import app.sip.deferred.CasComponentInitializer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.utils.smartreplies.SmartRepliesProvider;
import net.evvotec.sip.data.utils.smartreplies.SmartRepliesProviderImpl;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.LoggerFactory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SmartRepliesChatModule_ProvideSmartRepliesProviderFactory implements Factory<SmartRepliesProvider> {
    @Override // javax.inject.Provider
    public SmartRepliesProvider get() {
        // The factory caches nothing, so two calls give two separate providers, and each one has
        // its own logger and initializer.
        return new SmartRepliesProviderImpl(LoggerFactory.createLogger(AppSoftwareLevel.UI.View.INSTANCE, AppFeature.User.SmartReplies.INSTANCE), new CasComponentInitializer(1));
    }
}
