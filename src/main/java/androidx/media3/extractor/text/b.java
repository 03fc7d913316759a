/*
 * Encodes each received cue into bytes and writes them to the wrapped track output as one sample,
 * using the time offset and flags given at construction.
 */
package androidx.media3.extractor.text;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ParsableByteArray;

public final class b implements Consumer {
    public final SubtitleTranscodingTrackOutput f;
    public final long s;
    public final int A;

    public b(SubtitleTranscodingTrackOutput output, long timeOffsetUs, int sampleFlags) {
        this.f = output;
        this.s = timeOffsetUs;
        this.A = sampleFlags;
    }

    @Override
    public final void accept(Object obj) {
        CuesWithTiming cuesWithTiming = (CuesWithTiming) obj;
        SubtitleTranscodingTrackOutput subtitleTranscodingTrackOutput = this.f;
        // The format h must already be set, because its subsample offset r decides the sample
        // time.
        Assertions.f(subtitleTranscodingTrackOutput.h);
        byte[] a = CueEncoder.a(cuesWithTiming.a, cuesWithTiming.c);
        ParsableByteArray parsableByteArray = subtitleTranscodingTrackOutput.c;
        parsableByteArray.getClass();
        // Reuses the shared buffer c by resetting it to the encoded bytes before handing them to
        // the output.
        parsableByteArray.E(a.length, a);
        subtitleTranscodingTrackOutput.a.e(a.length, parsableByteArray);
        long j = cuesWithTiming.b;
        long j2 = this.s;
        // An unset cue time is allowed only when h.r is Long.MAX_VALUE, and then the offset s
        // alone is used; with s = 1000 and b = 200, the time is 1200 when r is Long.MAX_VALUE and
        // 250 when r is 50.
        if (j == -9223372036854775807L) {
            Assertions.d(subtitleTranscodingTrackOutput.h.r == Long.MAX_VALUE);
        } else {
            long j3 = subtitleTranscodingTrackOutput.h.r;
            j2 = j3 == Long.MAX_VALUE ? j2 + j : j + j3;
        }
        subtitleTranscodingTrackOutput.a.f(j2, this.A, a.length, 0, null);
    }
}
