package net.evvotec.sip.di.application;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

/**
 * {@link RequestOptions} whose chained calls keep {@code GlideOptions} as the result type.
 */
public final class GlideOptions extends RequestOptions {

    /**
     * Each override only narrows the return type. The cast throws ClassCastException if the
     * superclass call returns anything other than a GlideOptions.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideOptions a(@NonNull BaseRequestOptions<?> o) {
        return (GlideOptions) super.a(o);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions c() {
        return (GlideOptions) super.c();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions f_3() {
        return (GlideOptions) super.f_3();
    }

    @Override
    @CheckResult
    public GlideOptions clone() {
        return (GlideOptions) super.f_3();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions g(@NonNull Class c) {
        return (GlideOptions) super.g(c);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions h(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (GlideOptions) super.h(diskCacheStrategy);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions j(@NonNull DownsampleStrategy downsampleStrategy) {
        return (GlideOptions) super.j(downsampleStrategy);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions k(@DrawableRes int i) {
        // The argument must be a drawable resource id, which is checked by lint through
        // @DrawableRes.
        return (GlideOptions) super.k(i);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions o() {
        I0 = true; return this;
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions p() {
        return (GlideOptions) super.p();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions q() {
        return (GlideOptions) super.q();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions r() {
        return (GlideOptions) super.r();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions t(int i, int i1) {
        return (GlideOptions) super.t(i, i1);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions u(@DrawableRes int i) {
        // Same rule as k: the argument must be a drawable resource id.
        return (GlideOptions) super.u(i);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions v() {
        return (GlideOptions) super.v();
    }

    /**
     * The value's type must match the Option's type parameter, and the signature enforces this at
     * compile time.
     */
    @Override
    @NonNull
    @CheckResult
    public <Y> GlideOptions x(@NonNull Option<Y> option, @NonNull Y value) {
        return (GlideOptions) super.x(option, value);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions y(@NonNull ObjectKey key) {
        return (GlideOptions) super.y(key);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions z() {
        return (GlideOptions) super.z();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions A(@NonNull Transformation transformation) {
        return (GlideOptions) B(transformation, true);
    }

    /**
     * Declared final, so subclasses cannot change how an array of transformations is applied.
     */
    @Override
    @CheckResult
    @NonNull
    public final GlideOptions E(@NonNull Transformation[] transformations) {
        return (GlideOptions) super.E(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions F() {
        return (GlideOptions) super.F();
    }
}
