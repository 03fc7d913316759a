/*
 * Compares two objects in ascending order by a key chosen by f: code 0 uses the int a.b of
 * WebvttCueParser elements, and any other code uses the long b of WebvttCueInfo.
 */
package androidx.media3.extractor.text.webvtt;

import java.util.Comparator;

public final class a_2 implements Comparator {
    public final int f;

    public a_2(int i) {
        this.f = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.f) {
            case 0:
                return Integer.compare(((WebvttCueParser.Element) obj).a.b, ((WebvttCueParser.Element) obj2).a.b);
            default:
                return Long.compare(((WebvttCueInfo) obj).b, ((WebvttCueInfo) obj2).b);
        }
    }
}
