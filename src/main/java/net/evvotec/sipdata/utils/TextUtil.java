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
}
