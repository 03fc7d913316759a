/*
 * Receives decoded cues and, depending on f, hands them to the SubtitleExtractor held in s or
 * appends them to the ImmutableList builder held in s.
 */
package androidx.media3.extractor.text;

import androidx.media3.common.util.Consumer;

import com.google.common.collect.ImmutableList;

public final class a_2 implements Consumer {
    public final int f;
    public final Object s;

    public a_2(Object obj, int i) {
        this.f = i;
        this.s = obj;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        CuesWithTiming cuesWithTiming = (CuesWithTiming) obj;
        switch (this.f) {
            case 0:
                SubtitleExtractor subtitleExtractor = (SubtitleExtractor) this.s;
                subtitleExtractor.getClass();
                // The cues and their duration c are encoded to bytes, and the sample is stamped
                // with the cue start time b.
                SubtitleExtractor.Sample sample = new SubtitleExtractor.Sample(cuesWithTiming.b, CueEncoder.a(cuesWithTiming.a, cuesWithTiming.c));
                subtitleExtractor.c.add(sample);
                long j = subtitleExtractor.j;
                // Every sample is kept in the list c, but it is written out only when no seek time
                // j is set or the cue starts at or after it; with j = 5000, a cue at 3000 is
                // stored but not written.
                if (j == -9223372036854775807L || cuesWithTiming.b >= j) {
                    subtitleExtractor.b(sample);
                    return;
                }
                return;
            default:
                ((ImmutableList.Builder) this.s).h(cuesWithTiming);
                return;
        }
    }
}
