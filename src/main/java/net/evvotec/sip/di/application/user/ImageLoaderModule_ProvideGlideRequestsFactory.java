/*
 * Dagger factory that turns an injected Context into the app's GlideRequests by asking Glide for
 * the request manager bound to that Context and narrowing its type.
 */
package net.evvotec.sip.di.application.user;

import android.content.Context;

import com.bumptech.glide.Glide;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import net.evvotec.sip.di.application.GlideRequests;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ImageLoaderModule_ProvideGlideRequestsFactory implements Factory<GlideRequests> {
    public final ImageLoaderModule module;
    public final Provider<Context> contextProvider;

    public ImageLoaderModule_ProvideGlideRequestsFactory(ImageLoaderModule module,
            Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public GlideRequests get() {
        Context context = contextProvider.get();
        // Glide.with returns a RequestManager; this cast succeeds only when Glide is set up to
        // produce GlideRequests instances and throws ClassCastException otherwise.
        GlideRequests requests = (GlideRequests) Glide.with(context);
        // Throws NullPointerException with a provides-method message if Glide returned null, so a
        // null never enters the graph.
        Preconditions.checkNotNullFromProvides(requests);
        return requests;
    }
}
