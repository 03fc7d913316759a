package net.evvotec.sip.di.application;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * {@link RequestManager} that builds {@link GlideRequest}s and applies options as {@link GlideOptions}.
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Every builder made here is a GlideRequest, so chains started from this manager keep the
     * narrowed type. It passes f, this and s along with the resource class.
     */
    @Override
    @NonNull
    @CheckResult
    public final RequestBuilder b(@NonNull Class resourceClass) {
        return new GlideRequest<>(f, this, resourceClass, s);
    }

    @Override
    public final void m(@NonNull RequestOptions toSet) {
        // Options that are already GlideOptions are stored as given. Any other RequestOptions is
        // copied onto a new GlideOptions through a(), so only GlideOptions ever reach super.m.
        if (toSet instanceof GlideOptions) {
            super.m(toSet);
        } else {
            super.m(new GlideOptions().a(toSet));
        }
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideRequest d() {
        // These casts throw ClassCastException if the superclass returns a builder that is not a
        // GlideRequest.
        return (GlideRequest) super.d();
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideRequest g() {
        return (GlideRequest) super.g();
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideRequest j(@Nullable String string) {
        return (GlideRequest) super.j(string);
    }
}
