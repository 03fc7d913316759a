package net.evvotec.sipdata.utils;

/**
 * Util constants and helpers for strings and CharSequences.
 */
public class TextUtil {

    public static final String DOT = String.valueOf('.');

    public static final String COMMA = String.valueOf(',');

    public static final String COLON = String.valueOf(':');

    public static final String SEMICOLON = String.valueOf(';');

    public static final String PLUS = String.valueOf('+');

    public static final String HASH = String.valueOf('#');

    public static final String SPACE = String.valueOf(' ');

    public static final String DOUBLE_QUOTE = String.valueOf('"');

    public static final String NEWLINE = String.valueOf('\n');

    public static final String QUESTION_MARK = String.valueOf('?');

    public static final String PERCENT = String.valueOf('%');

    // Another name of NEWLINE.
    public static final String NEW_LINE = NEWLINE;

    // An SQL parameter placeholder: "?".
    public static final String PLACEHOLDER = QUESTION_MARK;

    // What follows a URI scheme: "tel" + SCHEME_DELIMITER gives "tel:".
    public static final String SCHEME_DELIMITER = COLON;
    public static final String SCHEME_SEPARATOR = COLON;

    /**
     * A null array gives "null". Every entry is followed by a comma, the last one included, so {a,
     * null} gives "[a,null,]".
     */
    public static String arrayToString(Object[] array) {
        StringBuilder result = new StringBuilder();
        if (array == null) {
            result.append("null");
        } else {
            result.append('[');
            for (Object entry : array) {
                result.append(entry).append(',');
            }
            result.append(']');
        }
        return result.toString();
    }

    /**
     * Compares character by character, so different CharSequence types can match. Two nulls are
     * equal; exactly one null is not. Two Strings use equals once their lengths agree.
     */
    public static boolean contentEquals(CharSequence cs1, CharSequence cs2) {
        if (cs1 == cs2) {
            return true;
        }
        if ((cs1 == null) || (cs2 == null)) {
            return false;
        }
        int len = cs1.length();
        if (len != cs2.length()) {
            return false;
        }
        if ((cs1 instanceof String) && (cs2 instanceof String)) {
            return cs1.equals(cs2);
        }
        for (int i = 0; i < len; i++) {
            if (cs1.charAt(i) != cs2.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Null counts as empty.
     */
    public static boolean isEmpty(CharSequence cs) {
        return (cs == null) || (cs.length() == 0);
    }

    /**
     * contentEquals under the names callers use: two nulls are equal.
     */
    public static boolean equals(CharSequence cs1, CharSequence cs2) {
        return contentEquals(cs1, cs2);
    }

    public static boolean areEqual(CharSequence cs1, CharSequence cs2) {
        return contentEquals(cs1, cs2);
    }

    public static boolean isEqual(CharSequence cs1, CharSequence cs2) {
        return contentEquals(cs1, cs2);
    }

    /**
     * Two nulls are equal; otherwise String.equalsIgnoreCase.
     */
    public static boolean equalsIgnoreCase(String s1, String s2) {
        return s1 == null ? s2 == null : s1.equalsIgnoreCase(s2);
    }

    public static boolean isNullOrEmpty(CharSequence cs) {
        return isEmpty(cs);
    }

    public static boolean isNotEmpty(CharSequence cs) {
        return !isEmpty(cs);
    }

    /**
     * Null, empty and blank (only whitespace) count as empty.
     */
    public static boolean isEmptyTrimmed(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * Whether text holds query, ignoring case; an empty query or text never matches.
     */
    public static boolean containsText(String text, String query) {
        if (isEmpty(text) || isEmpty(query)) {
            return false;
        }
        return text.toLowerCase(java.util.Locale.ROOT).contains(query.toLowerCase(java.util.Locale.ROOT));
    }

    /**
     * The items' strings with the delimiter between them: (",", [1, 2]) gives "1,2".
     */
    public static String join(CharSequence delimiter, Iterable<?> items) {
        return android.text.TextUtils.join(delimiter, items);
    }
}
