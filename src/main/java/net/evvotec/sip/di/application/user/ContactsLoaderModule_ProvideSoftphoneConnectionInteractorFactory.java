/*
 * Dagger factory that binds an RxServiceBinder to SoftphoneService, using a Context taken from the
 * injected provider. Each get call builds a new binder.
 */
package net.evvotec.sip.di.application.user;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Objects;

import net.evvotec.sip.ui.service.SoftphoneService;
import net.evvotec.sip.utils.rx.RxServiceBinder;

@DaggerGenerated
public final class ContactsLoaderModule_ProvideSoftphoneConnectionInteractorFactory implements Factory {
    public final ContactsLoaderModule module;
    public final javax.inject.Provider<Context> contextProvider;

    public ContactsLoaderModule_ProvideSoftphoneConnectionInteractorFactory(ContactsLoaderModule module,
        javax.inject.Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        // The module is only null-checked and none of its methods are invoked. The context has
        // already been fetched by the time this check runs.
        Objects.requireNonNull(module);
        return new RxServiceBinder<>(context, SoftphoneService.class);
    }
}
