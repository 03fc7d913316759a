/*
 * Static helpers that build strings from fixed pieces and ints, log through the WebRTC Logging
 * class, and register algorithm names with a BouncyCastle ConfigurableProvider. The append-style
 * helpers write into the caller's builder and leave its contents changed. The register-and-reset
 * helpers finish one entry and return a fresh builder seeded for the next. Pieces appear in the
 * output in the order of the append calls, not the order of the parameters.
 */
package app.text;

import am.webrtc.Logging;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;
import org.xmlpull.mxp1.MXParser;

public abstract class StringFormatter {
    /**
     * Logs tag followed by suffix, with category as the log tag: ("Peer", " closed", "RTC") logs
     * "Peer closed" under "RTC".
     */
    public static void logConcat(String tag, String suffix, String category) {
        Logging.d(category, new StringBuilder(tag).append(suffix).toString());
    }

    /**
     * (640, "x", 480, ")") appends "640x480)". The builder is changed in place.
     */
    public static void appendFields(StringBuilder builder, int first, String separator, int second, String suffix) {
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        builder.append(suffix);
    }

    /**
     * Appends the oid's string form to sb, then registers the whole of sb's contents, not only the
     * OID, as the key mapped to name.
     */
    public static void appendOidAndRegister(StringBuilder sb, ASN1ObjectIdentifier oid, ConfigurableProvider provider, String name) {
        sb.append(oid);
        provider.addAlgorithm(sb.toString(), name);
    }

    public static String concat3(String a, String b, String c) { return a + b + c; }

    /**
     * Multiplies before dividing, in int arithmetic: (7, 3, 2, 1) gives 21 / 2 = 10, plus 1 = 11.
     * The product can overflow before the division, and a c of zero throws ArithmeticException.
     */
    public static int scaleAndOffset(int a, int b, int c, int d) { return (a * b / c) + d; }

    /**
     * An anonymous MXParser subclass exposes printable(c). Its text for ch is appended to buf, and
     * the whole content of buf is returned.
     */
    public static String appendChar(char ch, StringBuffer buf) { buf.append(new MXParser() { String printableOf(char c) { return printable(c); } }.printableOf(ch)); return buf.toString(); }

    public static String concatIntPair(int a, int b, String prefix, String mid) { return new StringBuilder(prefix).append(a).append(mid).append(b).toString(); }

    public static String concatWithInts(int a, int b, String p1, String p2, String p3) { return new StringBuilder(p1).append(a).append(p2).append(b).append(p3).toString(); }

    /**
     * The suffix parameter is written first: (3, "n=") gives "n=3".
     */
    public static String concatIntSuffix(int a, String suffix) { return new StringBuilder(suffix).append(a).toString(); }

    public static String concatIntStrings(int a, String prefix, String suffix) { return new StringBuilder(prefix).append(a).append(suffix).toString(); }

    public static String concatException(Exception e, String msg) { return new StringBuilder(msg).append(e).toString(); }

    /**
     * Appends i before s, so an empty sb with ("px", 12) yields "12px". The builder keeps the
     * text.
     */
    public static String prependInt(String s, int i, StringBuilder sb) { sb.append(i); sb.append(s); return sb.toString(); }

    public static String concat2(String a, String b) { return new StringBuilder(a).append(b).toString(); }

    public static String concat3Builder(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    public static String concat4(String a, String b, String c, String d) { return new StringBuilder(a).append(b).append(c).append(d).toString(); }

    public static String appendPair(String a, String b, StringBuilder sb) { sb.append(a); sb.append(b); return sb.toString(); }

    public static String appendAll4(StringBuilder sb, String a, String b, String c, String d) { sb.append(a); sb.append(b); sb.append(c); sb.append(d); return sb.toString(); }

    /**
     * Appends the sequence's element count, for example 3 for a three-element sequence.
     */
    public static String appendSequenceSize(ASN1Sequence seq, StringBuilder sb) { sb.append(seq.size()); return sb.toString(); }

    public static StringBuilder buildIntPairString(int a, int b, String prefix, String mid, String suffix) { return new StringBuilder(prefix).append(a).append(mid).append(b).append(suffix); }

    public static StringBuilder newBuilderFrom(String s) {
        return new StringBuilder().append(s);
    }

    public static StringBuilder buildMixed(String prefix, int i, String mid1, String mid2, String suffix) {
        return new StringBuilder(prefix).append(i).append(mid1).append(mid2).append(suffix);
    }

    public static StringBuilder buildMixedOrdered(String a, String b, String c, int i, String d) {
        return new StringBuilder(a).append(b).append(c).append(i).append(d);
    }

    /**
     * The flag is appended after c as "true" or "false", before d.
     */
    public static StringBuilder buildWithFlag(String a, String b, String c, String d, boolean flag) {
        return new StringBuilder(a).append(b).append(c).append(flag).append(d);
    }

    /**
     * Appends value to oid and registers the combined text as the key mapped to key. It then
     * returns a new builder holding base, while the passed builder keeps the appended text.
     */
    public static StringBuilder registerAndReset(StringBuilder oid, String value, ConfigurableProvider config, String key, String base) {
        oid.append(value);
        config.addAlgorithm(oid.toString(), key);
        return new StringBuilder(base);
    }

    public static StringBuilder registerOidAndReset(StringBuilder stringBuilder, ASN1ObjectIdentifier oid, ConfigurableProvider configurableProvider, String suffix, String prefix) {
        stringBuilder.append(oid);
        configurableProvider.addAlgorithm(stringBuilder.toString(), suffix);
        return new StringBuilder(prefix);
    }

    /**
     * Registers key to value directly, then starts a new builder from base for the next entry.
     */
    public static StringBuilder registerAlgorithm(ConfigurableProvider provider, String key, String value, String base) {
        provider.addAlgorithm(key, value);
        return new StringBuilder(base);
    }

    /**
     * intern() returns the shared instance for this identifier, so repeated calls with the same
     * string share one object.
     */
    public static ASN1ObjectIdentifier parseOid(String value) {
        return new ASN1ObjectIdentifier(value).intern();
    }

    /**
     * Both branch calls run, but only the branch of base2 is returned.
     */
    public static ASN1ObjectIdentifier buildOidPair(ASN1ObjectIdentifier base, String value1, ASN1ObjectIdentifier base2, String value2) {
        base.branch(value1);
        return base2.branch(value2);
    }

    /**
     * Writes suffix before val: (5, "count=", "Stats") logs "count=5" under the tag "Stats".
     */
    public static void logIntConcat(int val, String suffix, String category) {
        Logging.d(category, new StringBuilder(suffix).append(val).toString());
    }

    /**
     * Builds a vector with initial capacity i and adds the single element to it.
     */
    public static void addToVector(int i, ASN1Encodable vector) { new ASN1EncodableVector(i).add(vector); }
}
