package net.evvotec.sip.di.application;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.signature.ObjectKey;

/**
 * {@link RequestBuilder} whose chained calls keep {@code GlideRequest} as the result type.
 *
 * @param <TranscodeType> The type of resource that this request will attempt to decode and transcode
 *                        to be provided to the target.
 */
@SuppressWarnings("unused")
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * All four arguments go straight to RequestBuilder. transcodeClass fixes TranscodeType for the
     * whole chain.
     */
    public GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Each override only narrows the return type. The generic argument is erased at runtime, so
     * each cast checks only that the result is a GlideRequest, not its TranscodeType.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> G(@Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.G(requestListener);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> J_2() {
        return (GlideRequest<TranscodeType>) super.J_2();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> P(@Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.P(requestListener);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> R(@Nullable String s) {
        // Both R and Q hand their argument to S, so a String and a GifDecoder follow the same
        // path.
        return (GlideRequest<TranscodeType>) S(s);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> a(@NonNull BaseRequestOptions<?> o) {
        // Goes through the superclass H_2 rather than a, so options applied through either method
        // end up in the same place.
        return (GlideRequest<TranscodeType>) super.H_2(o);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> f_3() {
        // f_3, clone and J_2 all resolve to the superclass J_2, so the three behave alike.
        return (GlideRequest<TranscodeType>) super.J_2();
    }

    @Override
    @CheckResult
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.J_2();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> g(@NonNull Class c) {
        return (GlideRequest<TranscodeType>) super.g(c);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> h(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequest<TranscodeType>) super.h(diskCacheStrategy);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> j(@NonNull DownsampleStrategy downsampleStrategy) {
        return (GlideRequest<TranscodeType>) super.j(downsampleStrategy);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> k(@DrawableRes int i) {
        // The argument must be a drawable resource id, the same rule as for u.
        return (GlideRequest<TranscodeType>) super.k(i);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> o() {
        I0 = true; return this;
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> p() {
        return (GlideRequest<TranscodeType>) super.p();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> q() {
        return (GlideRequest<TranscodeType>) super.q();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> r() {
        return (GlideRequest<TranscodeType>) super.r();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> t(int i, int i1) {
        return (GlideRequest<TranscodeType>) super.t(i, i1);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> u(@DrawableRes int i) {
        return (GlideRequest<TranscodeType>) super.u(i);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> v() {
        return (GlideRequest<TranscodeType>) super.v();
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> GlideRequest<TranscodeType> x(@NonNull Option<Y> option, @NonNull Y value) {
        return (GlideRequest<TranscodeType>) super.x(option, value);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> y(@NonNull ObjectKey key) {
        return (GlideRequest<TranscodeType>) super.y(key);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> z() {
        return (GlideRequest<TranscodeType>) super.z();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> A(@NonNull Transformation transformation) {
        return (GlideRequest<TranscodeType>) B(transformation, true);
    }

    /**
     * Declared final, so subclasses cannot change how an array of transformations is applied.
     */
    @Override
    @CheckResult
    @NonNull
    public final GlideRequest<TranscodeType> E(@NonNull Transformation[] transformations) {
        return (GlideRequest<TranscodeType>) super.E(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> F() {
        return (GlideRequest<TranscodeType>) super.F();
    }

    /**
     * Shares its path with a, which also calls the superclass H_2.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> H_2(@NonNull BaseRequestOptions<?> options) {
        return (GlideRequest<TranscodeType>) super.H_2(options);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> Q(@Nullable GifDecoder gifDecoder) {
        return (GlideRequest<TranscodeType>) S(gifDecoder);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> d() {
        return (GlideRequest<TranscodeType>) super.d();
    }
}
