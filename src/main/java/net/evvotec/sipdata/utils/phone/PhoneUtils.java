package net.evvotec.sipdata.utils.phone;

import android.telephony.PhoneNumberUtils;
import android.text.Selection;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;
import java.util.regex.Pattern;

import net.evvotec.sipdata.utils.TextUtil;

/**
 * Util class to format phone numbers.
 */
public class PhoneUtils {

    /**
     * Matches an optional + and leading digits, an optional parenthesized group, then digit groups
     * joined by an optional space or dash. An optional comma-led group ending in # may follow.
     */
    public static final Pattern PHONE_NUMBER_PATTERN =
            Pattern.compile("\\+?([0-9]{1,4})?( ?-?\\([0-9]{1,4}\\))? ?-?[0-9]{1,3} ?-?[0-9]{2,5} ?-?[0-9]{2,4}( ?-?[0-9]{3})?(,?,?[0-9]{2,4} ?-?[0-9]{2,4}( ?-?[0-9]{2,4})?#)?");

    /**
     * Dial characters only: optional leading whitespace and plus, then whitespace, parentheses,
     * digits and . - * # , ;. Letters fail, including p and w.
     */
    public static final Pattern PHONE_CHARS_PATTERN = Pattern.compile("[\\s]*[\\+]?[\\s()0-9.\\-*#,;]+");
    public static final PhoneNumberUtil PHONE_NUMBER_UTIL = PhoneNumberUtil.getInstance();
    private static final char PLUS_SIGN = '+';

    /**
     * Eleven characters; isNorthAmericanNumber also requires a leading 1.
     */
    private static final int U_S_NUMBER_LENGTH = 11;

    private static final String DELIMITER = "|"; // I.e.  15550001234|*222

    private static final String SIP_SCHEME_PREFIX = "sip:";

    /**
     * Drops all non-digits.
     */
    public static String stripNonDigits(String num) {
        // Walks backwards so that a deletion does not shift the indexes still to visit. Only ASCII
        // 0-9 survive, so "+1 (555)" gives "1555".
        if (num == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(num);
        int index = num.length() - 1;
        while (index >= 0) {
            CharSequence subSeq = sb.subSequence(index, index + 1);
            if (!"0123456789".contains(subSeq)) {
                sb.deleteCharAt(index);
            }
            index--;
        }
        return sb.toString();
    }

    /**
     * Calculates index of first separator found in phone number string. (used to differentiate
     * E164 number from extension)
     *
     * @param num any string
     * @return -1 if separator not found, otherwise index of separator inside provided string
     */
    public static int indexOfSeparator(String num) {
        // Index 0 counts as found here, but stripExtension and getExtension treat it as no
        // extension.
        if (num != null) {
            for (int index = 0; index < num.length(); index++) {
                char c = num.charAt(index);
                if (c == ',' || c == 'p' || c == ';'
                        || c == 'w' || c == '|' || c == '#' || c == '*') {
                    return index;
                }
            }
        }
        return -1;
    }

    /**
     * Formats phone number as you type.
     *
     * @param formatter    formatter
     * @param str          text
     * @param cursorOffset cursorOffset
     */
    public static String formatAsYouType(AsYouTypeFormatter formatter,
                                         CharSequence str, int cursorOffset) {
        // The formatter keeps state between digits, so it is cleared and the whole text is
        // replayed. Each non-separator is fed one step late, so it is known whether the cursor
        // sits at or after it. The last non-separator at or before the cursor is fed with position
        // remembering on. A cursorOffset of 0 or less, or one past the text, remembers nothing.
        // Text without non-separators returns null.
        int curLoc = cursorOffset - 1;
        // Clear the previous state of input and iterate over the new string.
        formatter.clear();
        int len = str.length();
        String output = null;
        char lastNonSeparator = 0;
        boolean hasCursor = false;
        for (int i = 0; i < len; i++) {
            char c = str.charAt(i);
            if (PhoneNumberUtils.isNonSeparator(c)) {
                // Feed the previous non-separator, remembering the position if the cursor follows it
                if (lastNonSeparator != 0) {
                    if (hasCursor) {
                        output = formatter.inputDigitAndRememberPosition(lastNonSeparator);
                    } else {
                        output = formatter.inputDigit(lastNonSeparator);
                    }
                    hasCursor = false;
                }
                lastNonSeparator = c;
            }
            if (i == curLoc) {
                hasCursor = true;
            }
        }
        // The loop never feeds the last held character, so it is fed here.
        if (lastNonSeparator != 0) {
            if (hasCursor) {
                output = formatter.inputDigitAndRememberPosition(lastNonSeparator);
            } else {
                output = formatter.inputDigit(lastNonSeparator);
            }
        }
        return output;
    }

    /**
     * Returns formatted phone number for display.
     *
     * @param inputText phone number
     * @param countryIso country where phone number would format
     */
    public static String formatNumberForDisplay(String inputText, String countryIso) {
        // Any failure returns inputText unchanged. If the digits of the formatted text differ from
        // the input, with one leading plus ignored, everything up to and including "+" followed by
        // number.s is cut off.
        String formatted = inputText;
        try {
            Phonenumber.PhoneNumber number = PhoneNumberUtil
                    .getInstance().parse(inputText, countryIso);
            formatted = PhoneNumberUtil.getInstance()
                    .format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
            String stripped = PhoneUtils.stripNonDigits(formatted);
            String cleanedDestination = inputText.startsWith(TextUtil.PLUS)
                    ? inputText.substring(1)
                    : inputText;
            if (!cleanedDestination.equals(stripped)) {
                String nationCode = TextUtil.PLUS + number.getCountryCode();
                int index = formatted.indexOf(nationCode);
                return index != -1
                        ? formatted.substring(index + nationCode.length())
                        : formatted;
            }
        } catch (Throwable ignored) {
            // Ignore
        }
        return formatted;
    }

    /**
     * Formats a phone number field. A short digit-only number is formatted with a dash,
     * otherwise the number is formatted as you type for the default locale's country.
     * Returns null if no format can be applied.
     *
     * @param chars chars
     */
    public static String formatPhoneNumber(CharSequence chars) {
        String value = formatDigitsWithDashes(4, chars);
        if (value == null) {
            // This is -1 when chars has no selection, and then no cursor position is remembered.
            int cursorOffset = Selection.getSelectionEnd(chars);
            Locale locale = Locale.getDefault();
            PhoneNumberUtil.getInstance();
            // The country comes from the default locale, so the same digits can format differently
            // depending on device settings.
            AsYouTypeFormatter formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(locale.getCountry());
            value = formatAsYouType(formatter, chars, cursorOffset);
        }
        return value;
    }

    /**
     * Returns the digits of a short number without leading plus, with a dash inserted,
     * or null if the number has other characters or more than maxNumber digits.
     */
    public static String formatDigitsWithDashes(int maxNumber, CharSequence source) {
        // For example, "1234" gives "12-34", "12345" gives "123-45", "123456" gives "123-456" and
        // "123" stays "123". Separators are skipped, so "12 34" also gives "12-34". Any *, #,
        // other non-separator or a leading + gives null.
        int length = source.length();
        if (length == 0 || source.charAt(0) == PLUS_SIGN) {
            return null;
        }
        StringBuilder output = new StringBuilder();
        int count = 0;
        for (int i = 0; i < length; i++) {
            char ch = source.charAt(i);

            if (PhoneNumberUtils.isNonSeparator(ch)) {
                if (PhoneNumberUtils.isISODigit(ch)) {
                    output.append(ch);
                    count++;
                    if (count <= maxNumber) {
                        continue;
                    }
                }
                return null;
            }
        }
        if (count == 4) {
            output.insert(2, '-');
        } else if ((count == 5) || (count == 6)) {
            output.insert(3, '-');
        }
        return output.toString();
    }

    /**
     * Checks whether phone number can be entered to device to start call.
     *
     * @param s source number
     */
    public static boolean isValidDialString(String s) {
        // Null, empty or longer than 32 characters is invalid; otherwise the whole string must
        // match PHONE_CHARS_PATTERN.
        return !(TextUtil.isEmpty(s) || (s.length() > 32)) && PhoneUtils.PHONE_CHARS_PATTERN.matcher(s).matches();
    }

    /**
     * Extracts only phone number, in case number is t_email or 1234@domain, or xxxx 4332545454
     *
     * @param input input
     */
    public static String extractUserNumber(String input) {
        // Formats the text between the first ':' and '@', so "sip:1234@host" gives "12-34".
        // Without '@', the rest after a single ':' is used. Input with no ':', or with several ':'
        // and no '@', is returned unchanged.
        if (input != null) {
            int beginningIndex = input.indexOf(':');
            int endingIndex = input.lastIndexOf(':');
            int atIndex = input.indexOf('@');
            atIndex = (atIndex < 0 && (beginningIndex == endingIndex))
                    ? input.length() : atIndex;
            if (++beginningIndex > 0 && atIndex > 0 && atIndex > beginningIndex) {
                input = formatPhoneNumber(input.substring(beginningIndex, atIndex));
            }
        }
        return input;
    }

    /**
     * Builds string concatenated with extension if any.
     *
     * @param number the phone number in E.164 format
     * @param ext    extension
     */
    public static String buildNumberWithExtension(String number, String ext) {
        // For example, ("15550001234", "222") gives "15550001234|*222", and an ext already
        // starting with * is not prefixed again. An empty number gives null; an empty ext gives
        // the bare number.
        if (TextUtil.isEmpty(number)) {
            return null;
        }
        if (TextUtil.isEmpty(ext)) {
            return number;
        }
        return number
                + PhoneUtils.DELIMITER
                + (ext.startsWith("*") ? ext : "*" + ext);
    }

    /**
     * Removes extensions from provided phone number.
     *
     * @param num number
     */
    public static String stripExtension(String num) {
        // A separator at index 0 is not an extension start, so "*222" comes back whole.
        // "15550001234|*222" gives "15550001234", and null gives null.
        int index = indexOfSeparator(num);
        return (index > 0 && num.length() > index)
                ? num.substring(0, index) : num;
    }

    /**
     * Drops all separators from provided phone number string, keeping only the characters
     * for which PhoneNumberUtils.isNonSeparator returns true.
     *
     * @param number number
     */
    public static String stripSeparators(CharSequence number) {
        StringBuilder stripped = new StringBuilder();
        for (int i = 0, len = number.length(); i < len; i++) {
            char c = number.charAt(i);
            if (PhoneNumberUtils.isNonSeparator(c)) {
                stripped.append(c);
            }
        }
        return stripped.toString();
    }

    /**
     * Gets extension.
     *
     * @param num num
     */
    public static String getExtension(String num) {
        String ext = null;
        // The extension leaves out a '|' but keeps any other separator. "1555|*222" gives "*222"
        // and "1555,222" gives ",222". A separator at index 0 or as the last character gives null.
        int index = indexOfSeparator(num);
        if (index > 0) {
            int length = num.length();
            int nextIndex = index + 1;
            if (length > nextIndex) {
                ext = num.charAt(index) == '|'
                        ? num.substring(nextIndex)
                        : num.substring(index);
            }
        }
        return ext;
    }

    public static String addPlusPrefix(String num) {
        // Only an 11-character string without a leading "+" gets one. Characters are counted, not
        // digits, so formatted input stays unchanged. num must not be null.
        return (!num.startsWith(String.valueOf(PLUS_SIGN)) && (num.length() == U_S_NUMBER_LENGTH)) ? "+" + num : num;
    }

    /**
     * Converts phone number to E.164.
     *
     * @param phoneNumber phone number
     * @param isoCode     two letter country code
     */
    public static String toE164(String phoneNumber, String isoCode) {
        // Empty input or any exception returns the input unchanged, so the result is not always
        // E.164.
        try {
            if (!TextUtil.isEmpty(phoneNumber)) {
                Phonenumber.PhoneNumber pn = PHONE_NUMBER_UTIL.parse(phoneNumber, isoCode);
                phoneNumber = PHONE_NUMBER_UTIL.format(pn, PhoneNumberUtil.PhoneNumberFormat.E164);
            }
        } catch (Exception ignored) {
            // Ignore
        }
        return phoneNumber;
    }

    /**
     * Checks either two input numbers match each other or not. Compares as digits only.
     *
     * @param dest    the phone number
     * @param subject the phone number being tested if it is a part of dest
     */
    public static boolean isSameNumber(String dest, String subject) {
        // Two nulls count as the same, and "+1 (555)" matches "1555".
        return TextUtil.contentEquals(stripNonDigits(dest), stripNonDigits(subject));
    }

    /**
     * Checks is the destination is a US number with optional country extension included.
     *
     * @param dstn the phone number with the whole destination parts.
     */
    public static boolean isNorthAmericanNumber(String dstn) {
        // Any destination that contains an extension is not a North American number
        String ext = PhoneUtils.getExtension(dstn);
        if ((ext != null) && (ext.length() > 0)) {
            return false;
        }
        // toE164 returns its input on failure, so the raw digits are checked then.
        String code = stripNonDigits(PhoneUtils.toE164(dstn, Locale.US.getCountry()));
        return code != null
                && code.length() == U_S_NUMBER_LENGTH
                && code.startsWith("1");
    }

    /**
     * Counts digits only, so "+1 (555) 000-1234" qualifies. Unlike isNorthAmericanNumber, there is
     * no leading-1 check.
     */
    public static boolean isElevenDigitNumber(String dstn) {
        String code = stripNonDigits(dstn);
        return code != null && code.length() == U_S_NUMBER_LENGTH;
    }

    /**
     * Null and digit-free input give false.
     */
    public static boolean hasDigits(String number) {
        return !TextUtil.isEmpty(stripNonDigits(number));
    }

    /**
     * An empty string gives true; null input throws.
     */
    public static boolean isDialable(String numBase) {
        for (int i = 0; i < numBase.length(); i++) {
            char c = numBase.charAt(i);
            // Spaces and dashes are allowed in addition to non-separator characters.
            if (!PhoneNumberUtils.isNonSeparator(c)
                    && !(c == ' ')
                    && !(c == '-')) {
                return false;
            }
        }
        return true;
    }

    /**
     * Converts phone number to a SIP URI of the form sip:number@domain.
     *
     * @param number a valid phone number in any form of charsequence
     * @param domain domain
     */
    public static String toSipUri(String number, String domain) {
        // For example, ("1555", "host") gives "sip:1555@host". Input that already contains "@"
        // keeps its own domain.
        if (!number.startsWith(SIP_SCHEME_PREFIX)) {
            number = SIP_SCHEME_PREFIX + number;
        }

        if (!number.contains("@")) {
            number += "@" + domain;
        }

        return number;
    }
}
