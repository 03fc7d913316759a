/*
 * Dagger factory that obtains the platform ClipboardManager from the injected Context whenever
 * get() is called.
 */
package net.evvotec.sip.di.application;

import android.content.ClipboardManager;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UtilsModule_ProvideClipboardManagerFactory implements Factory<ClipboardManager> {
    public final UtilsModule module;
    public final Provider<Context> contextProvider;

    public UtilsModule_ProvideClipboardManagerFactory(UtilsModule module,
            Provider<Context> context) {
        this.module = module;
        this.contextProvider = context;
    }

    @Override
    public final ClipboardManager get() {
        Context context = contextProvider.get();
        // Looks the service up by its string name, which is the value of
        // Context.CLIPBOARD_SERVICE, and casts the Object result. An unsupported name gives null,
        // which the next check rejects with NullPointerException.
        ClipboardManager service = (ClipboardManager) context.getSystemService("clipboard");
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }
}
