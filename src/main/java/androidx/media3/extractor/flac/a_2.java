/*
 * Implements many unrelated callback interfaces in one class, with the int f, fixed at
 * construction, choosing the behavior. Most methods switch on f, so a single instance has
 * meaningful behavior for only the methods that handle its code. f() builds a one-element array
 * holding a fresh extractor for the chosen container format. apply converts values by casting obj
 * to the type the code expects, d filters ID3 frames by ID, extract picks a context lookup helper,
 * and then continues a finished task. The only state is the final selector, so calls need no
 * order.
 */
package androidx.media3.extractor.flac;

import android.content.Context;
import android.text.Editable;

import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.flv.FlvExtractor;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.mp4.Track;
import androidx.media3.extractor.ogg.OggExtractor;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.CuesWithTimingSubtitle;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.Ac3Extractor;
import androidx.media3.extractor.ts.Ac4Extractor;
import androidx.media3.extractor.ts.AdtsExtractor;
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory;
import androidx.media3.extractor.ts.PsExtractor;
import androidx.media3.extractor.ts.TsExtractor;
import androidx.media3.extractor.wav.WavExtractor;

import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.ClampedCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMultiset;
import com.google.common.collect.Ordering;
import com.google.common.net.MediaType;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.perf.v1.PerfMetric;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.util.Collection;

public final class a_2 implements ExtractorsFactory, Id3Decoder.FramePredicate, Function, TransportScheduleCallback, ShapeAppearanceModel.CornerSizeUnaryOperator, TextInputLayout.LengthCounter, LibraryVersionComponent.VersionExtractor, Continuation, Transformer, FirebaseInstanceIdInternal.NewTokenListener {
    /**
     * Selector code read by the switches; a code handled in one method lands in another method's
     * default branch, for example 0 gives FLAC in f() but the PerfMetric default in apply.
     */
    public final int f;

    public a_2(int i) {
        this.f = i;
    }

    @Override // com.google.android.material.shape.ShapeAppearanceModel.CornerSizeUnaryOperator
    public final CornerSize a(CornerSize cornerSize) {
        int i = MaskableFrameLayout.y0;
        // Only absolute sizes are rewrapped as clamped sizes with the same value; every other
        // corner size is returned unchanged.
        if (cornerSize instanceof AbsoluteCornerSize) {
            return new ClampedCornerSize(((AbsoluteCornerSize) cornerSize).a);
        }
        return cornerSize;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        // Each case casts obj to a different type, so passing a value that does not match the code
        // throws ClassCastException; every code other than 4, 7, 17, 18, 24 and 28 treats obj as a
        // PerfMetric.
        switch (this.f) {
            case 4:
                Track track = (Track) obj;
                int i = Mp4Extractor.B;
                return track;
            case 7:
                CuesWithTiming cuesWithTiming = (CuesWithTiming) obj;
                Ordering ordering = CuesWithTimingSubtitle.A;
                long j = cuesWithTiming.b;
                // The constant is Long.MIN_VALUE + 1, the unset time used in media3, which is
                // mapped to 0 here; a start time of 1500 returns 1500, an unset one returns 0.
                return Long.valueOf(j == -9223372036854775807L ? 0L : j);
            case 17:
                String str = (String) obj;
                // Strings rejected by matcher g, and the empty string, are quoted: each CR,
                // backslash and double quote gets a backslash before it, so a"b becomes "a\"b" and
                // an empty string becomes "".
                if (!MediaType.g.n(str) || str.isEmpty()) {
                    // The extra 16 characters only size the builder up front; it grows if there
                    // are more escapes.
                    StringBuilder sb = new StringBuilder(str.length() + 16);
                    sb.append((char) 34);
                    for (int i2 = 0; i2 < str.length(); i2++) {
                        char charAt = str.charAt(i2);
                        if (charAt == '\r' || charAt == '\\' || charAt == '\"') {
                            sb.append((char) 92);
                        }
                        sb.append(charAt);
                    }
                    sb.append((char) 34);
                    str = sb.toString();
                }
                return str;
            case 18:
                return ImmutableMultiset.m((Collection) obj);
            case 24:
                return DataTransportCrashlyticsReportSender.a((CrashlyticsReport) obj);
            case 28:
                return ((MessagingClientEventExtension) obj).toByteArray();
            default:
                return ((PerfMetric) obj).toByteArray();
        }
    }

    @Override // com.google.android.material.textfield.TextInputLayout.LengthCounter
    public final int b(Editable editable) {
        int[][] iArr = TextInputLayout.Z3;
        // A null editable counts as length 0 instead of throwing.
        if (editable != null) {
            return editable.length();
        }
        return 0;
    }

    @Override // androidx.media3.extractor.metadata.id3.Id3Decoder.FramePredicate
    public final boolean d(int i, int i2, int i3, int i4, int i5) {
        switch (this.f) {
            case 2:
                // Code 2 rejects every frame.
                return false;
            default:
                // The arguments after the first are ASCII codes, so this accepts COMM or MLLT
                // frames; when the first argument is 2, the fourth character is not checked, so
                // three-character IDs COM and MLL also pass.
                return i2 == 67 && i3 == 79 && i4 == 77 && (i5 == 77 || i == 2) || i2 == 77 && i3 == 76 && i4 == 76 && (i5 == 84 || i == 2);
        }
    }

    @Override // com.google.android.datatransport.TransportScheduleCallback
    public final void e(Exception exc) {
    }

    @Override // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
    public final String extract(Object obj) {
        int i;
        int i2 = this.f;
        Context context = (Context) obj;
        // Codes 19, 20 and 21 map to helpers 3, 2 and 5, and any other code maps to helper 1.
        switch (i2) {
            case 19:
                i = 3;
                break;
            case 20:
                i = 2;
                break;
            case 21:
                i = 5;
                break;
            default:
                i = 1;
                break;
        }
        if (i == 1) {
            return FirebaseCommonRegistrar.a(context);
        }
        if (i == 2) {
            return FirebaseCommonRegistrar.b(context);
        }
        if (i == 3) {
            return FirebaseCommonRegistrar.c(context);
        }
        if (i == 5) {
            return FirebaseCommonRegistrar.d(context);
        }
        // Not reachable, because every branch above sets i to 1, 2, 3 or 5.
        throw null;
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] f() {
        // The shared subtitle parser factory is passed only to the MP4 and TS extractors.
        SubtitleParser.Factory factory = SubtitleParser.Factory.a;
        // Each call builds new extractor instances, and any code not listed gets a WAV extractor.
        switch (this.f) {
            case 0:
                return new Extractor[]{new FlacExtractor()};
            case 1:
                return new Extractor[]{new FlvExtractor()};
            case 5:
                return new Extractor[]{new Mp4Extractor(factory, 16)};
            case 6:
                return new Extractor[]{new OggExtractor()};
            case 8:
                return new Extractor[]{new Ac3Extractor()};
            case 9:
                return new Extractor[]{new Ac4Extractor()};
            case 10:
                return new Extractor[]{new AdtsExtractor()};
            case 11:
                return new Extractor[]{new PsExtractor()};
            case 12:
                return new Extractor[]{new TsExtractor(1, factory, new TimestampAdjuster(0L), new DefaultTsPayloadReaderFactory(ImmutableList.s()))};
            default:
                return new Extractor[]{new WavExtractor()};
        }
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // Any code other than 23 or 25 goes to FcmBroadcastProcessor.c.
        switch (this.f) {
            case 23:
                return DefaultFirebaseAppCheck.b(task);
            case 25:
                return FcmBroadcastProcessor.d(task);
            default:
                return FcmBroadcastProcessor.c(task);
        }
    }
}
