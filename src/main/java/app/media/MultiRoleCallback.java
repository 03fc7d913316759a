/*
 * Bundles many single-method callbacks from media, Compose, networking and SDK interfaces into one
 * class, so a single instance can be handed to whichever of these interfaces a caller needs. The
 * mode fixed at construction selects the behaviour in the methods that switch on it: the
 * reflective extractor constructor, the rectangle test, the easing curve and the colour transfer
 * function. The remaining methods ignore mode. The only field is mode, and it never changes after
 * construction.
 */
package app.media;

import android.graphics.Bitmap;

import androidx.compose.animation.core.CubicBezierEasing;
import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingFunctionsKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextInclusionStrategy;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.media3.common.FlagSet;
import androidx.media3.common.ParserException;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.datasource.BitmapUtil;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheKeyFactory;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.image.BitmapFactoryImageDecoder;
import androidx.media3.exoplayer.image.ImageDecoderException;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.Extractor;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import sdk.pendo.io.d6.e;
import sdk.pendo.io.network.interfaces.GetAuthToken;
import sdk.pendo.io.network.interfaces.HttpLoggingInterceptor;

public final class MultiRoleCallback implements HttpLoggingInterceptor.Logger, sdk.pendo.io.b.b, e, Easing, DoubleFunction, TextInclusionStrategy, VisualTransformation, CacheKeyFactory, ListenerSet.Event, ListenerSet.IterationFinishedEvent, DrmSessionManager.DrmSessionReference, ExoMediaDrm.Provider, BitmapFactoryImageDecoder.BitmapDecoder, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier {
    // Selects which of the implemented callbacks this instance acts as.
    public final int mode;

    /**
     * Stores the selector as given. The other constructors either store their int in the same way
     * or fix mode to 13, 14 or 21, whatever arguments they receive.
     */
    public MultiRoleCallback(int value) { mode = value; }

    @Override
    public void a(String name, sdk.pendo.io.b.e event) {
        // Forwards name and event unchanged to the static a_2.e handler.
        sdk.pendo.io.network.interfaces.a_2.e(name, event);
    }

    /**
     * Always sets mode 14. None of value, amount or eventTime is stored.
     */
    public MultiRoleCallback(int value, long amount, AnalyticsListener.EventTime eventTime) {
        mode = 14;
    }

    /**
     * Returns a reflective extractor constructor. Mode 28 yields the FLAC constructor taking an
     * int, or null when the library reports that it is unavailable. Every other mode, including 0,
     * yields the MIDI constructor with no parameters. A class missing from the classpath reaches
     * the caller as ClassNotFoundException.
     */
    @Override
    public Constructor a() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Constructor constructor = null;
        switch (this.mode) {
            // Boolean.TRUE.equals treats a false result and a null result of isAvailable alike, so
            // both give a null constructor rather than an exception.
            case 28: {
                int[] defaults = DefaultExtractorsFactory.Y;
                // The FLAC extractor is only offered when its native library is available.
                return Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                        .getMethod("isAvailable", null).invoke(null, null))
                        ? Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor.class)
                        .getConstructor(int.class) : constructor;
            }
            default: {
                int[] defaults = DefaultExtractorsFactory.Y;
                // asSubclass throws ClassCastException if the loaded class is not an Extractor.
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor.class)
                        .getConstructor(null);
            }
        }
    }

    public MultiRoleCallback(AnalyticsListener.EventTime eventTime, int value) {
        mode = value;
    }

    public MultiRoleCallback(AnalyticsListener.EventTime eventTime, long amount) {
        mode = 13;
    }

    public MultiRoleCallback(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int value) {
        mode = value;
    }

    public MultiRoleCallback(AnalyticsListener.EventTime eventTime, Object payload, int value) {
        mode = value;
    }

    public MultiRoleCallback(AnalyticsListener.EventTime eventTime, boolean flag, int value) {
        mode = 21;
    }

    /**
     * Casts the argument to GetAuthTokenResponse before passing it to z8.b.b. Any other type
     * throws ClassCastException here.
     */
    @Override
    public void accept(Object object) {
        sdk.pendo.io.z8.b.b((GetAuthToken.GetAuthTokenResponse) object);
    }

    /**
     * Wraps the text unchanged with OffsetMapping.Companion.a, whatever the mode.
     */
    @Override
    public TransformedText c(AnnotatedString annotatedString) {
        return new TransformedText(annotatedString, OffsetMapping.Companion.a);
    }

    /**
     * Mode 8 calls rect.j(rect2), and every other mode calls rect2.a with rect.c() as its
     * argument, so the receiver differs between the two branches.
     */
    @Override
    public boolean d(Rect rect, Rect rect2) {
        switch (this.mode) {
            default: {
                return rect2.a(rect.c());
            }
            case 8: 
        }
        boolean bl = rect.j(rect2);
        return bl;
    }

    /**
     * Only casts the object: a non-AnalyticsListener throws ClassCastException, and the flag set
     * is not read.
     */
    @Override
    public void e(Object object, FlagSet flagSet) {
        AnalyticsListener analyticsListener = (AnalyticsListener) object;
    }

    /**
     * Returns the DataSpec's h string when it is non-null, and otherwise the string form of its a
     * field.
     */
    @Override
    public String f(DataSpec dataSpec) {
        String key = dataSpec.h;
        return key == null ? dataSpec.a.toString() : key;
    }

    /**
     * Mode 3 computes the piecewise curve below. All other modes return the fraction unchanged, so
     * 0.4 gives 0.4.
     */
    @Override
    public float g(float fraction) {
        switch (this.mode) {
            default: {
                CubicBezierEasing easing = EasingKt.a;
                return fraction;
            }
            case 3: 
        }
        int bounceRef = EasingFunctionsKt.a;
        float result;
        // Each segment is 7.5625 times a squared distance plus an offset. The first segment has no
        // offset: fraction 0.2 gives 7.5625 × 0.04 = 0.3025, and at its end 7.5625 × 0.36363637² ≈
        // 1.0.
        if (fraction < 0.36363637f) {
            result = 7.5625f * fraction * fraction;
        } else {
            float scaled;
            float offset;
            // The second segment centres on 0.54545456. Fraction 0.6 gives 7.5625 × 0.0545² + 0.75
            // ≈ 0.7725, and both of its ends come back to 1.0, since 7.5625 × 0.1818² = 0.25.
            if (fraction < 0.72727275f) {
                float shifted = fraction - 0.54545456f;
                scaled = 7.5625f * shifted * shifted;
                offset = 0.75f;
            } else if (fraction < 0.90909094f) {
                float shifted = fraction - 0.8181818f;
                scaled = 7.5625f * shifted * shifted;
                offset = 0.9375f;
            } else {
                float shifted = fraction - 0.95454544f;
                scaled = 7.5625f * shifted * shifted;
                offset = 0.984375f;
            }
            result = scaled + offset;
        }
        return result;
    }

    /**
     * Modes 5 and 6 apply a two-piece function to the magnitude and restore the sign with
     * Math.copySign, so negative inputs mirror positive ones. Other modes return the value
     * unchanged.
     */
    @Override
    public double h(double value) {
        float[] colorSpaceData;
        double magnitude;
        switch (this.mode) {
            default: {
                return value;
            }
            // Mode 5 inverts mode 6. Below the threshold it divides by the slope that mode 6
            // multiplies by. Above it, it raises to 0.41666…, which is 1/2.4, and then undoes the
            // 0.9478…·x + 0.0521… step. The threshold 0.0031308 equals 0.04045 × 0.0773994, the
            // point where mode 6's linear branch ends.
            case 5: {
                colorSpaceData = ColorSpaces.a;
                magnitude = value < 0.0 ? -value : value;
                return Math.copySign(magnitude >= 0.0031308049535603718 ? (Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991 : magnitude / 0.07739938080495357, value);
            }
            // Mode 6 falls through to the code after the switch. Example: value -0.01 has
            // magnitude 0.01, which is under 0.04045, so it becomes 0.0773994 × 0.01 ≈ 0.000774,
            // and copySign turns that into -0.000774.
            case 6: 
        }
        colorSpaceData = ColorSpaces.a;
        magnitude = value < 0.0 ? -value : value;
        return Math.copySign(magnitude >= 0.04045 ? Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4) : 0.07739938080495357 * magnitude, value);
    }

    /**
     * Delegates decoding to BitmapUtil.a. A ParserException becomes an ImageDecoderException whose
     * message carries both the array size and the requested length; for example, 100 and 80 give
     * "(data.length = 100, input length = 80)". An IOException is wrapped without an extra
     * message.
     */
    public Bitmap i(int length, byte[] data) throws ImageDecoderException {
        try {
            return BitmapUtil.a(length, data);
        }
        catch (ParserException parserException) {
            ImageDecoderException decoderException;
            StringBuilder sb = new StringBuilder();
            sb.append("Could not decode image data with BitmapFactory. (data.length = ");
            int dataLength = data.length;
            sb.append(dataLength);
            sb.append(", input length = ");
            sb.append(length);
            sb.append(")");
            String message = sb.toString();
            throw decoderException = new ImageDecoderException(message, parserException);
        }
        catch (IOException ioException) {
            throw new ImageDecoderException(ioException);
        }
    }

    /**
     * Every mode does the same thing. The cast throws ClassCastException for other types, and
     * getClass throws NullPointerException when the listener is null, so modes 12 to 22 all behave
     * alike here.
     */
    @Override
    public void invoke(Object object) {
        AnalyticsListener listener = (AnalyticsListener) object;
        switch (this.mode) {
            default: {
                listener.getClass();
                return;
            }
            case 12: {
                listener.getClass();
                return;
            }
            case 13: {
                listener.getClass();
                return;
            }
            case 14: {
                listener.getClass();
                return;
            }
            case 15: {
                listener.getClass();
                return;
            }
            case 16: {
                listener.getClass();
                return;
            }
            case 17: {
                listener.getClass();
                return;
            }
            case 18: {
                listener.getClass();
                return;
            }
            case 19: {
                listener.getClass();
                return;
            }
            case 20: {
                listener.getClass();
                return;
            }
            case 21: {
                listener.getClass();
                return;
            }
            case 22: 
        }
        listener.getClass();
    }

    /**
     * Forwards the message to the Logger interface's static b method.
     */
    @Override
    public void log(String message) {
        HttpLoggingInterceptor.Logger.b(message);
    }

    /**
     * Empty body, so releasing this reference has no effect.
     */
    @Override
    public void release() {
    }
}
