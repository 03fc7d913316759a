/*
 * Stand-in for WebRTC's SessionDescription (the am.webrtc build is not served by any registry):
 * an SDP text and its type.
 */
package am.webrtc;

import java.util.Locale;

public class SessionDescription {

    public enum Type {
        OFFER,
        PRANSWER,
        ANSWER,
        ROLLBACK;

        /** The lower-case name used in JSEP, e.g. "offer". */
        public String canonicalForm() {
            return name().toLowerCase(Locale.US);
        }

        public static Type fromCanonicalForm(String canonical) {
            return valueOf(canonical.toUpperCase(Locale.US));
        }
    }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
