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

    /**
     * The pattern the chat screens link phone numbers with: the same as PHONE_NUMBER_PATTERN.
     */
    public static final Pattern PHONE_PATTERN = PHONE_NUMBER_PATTERN;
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

    /**
     * The country numbers without a country code belong to: the default locale's, else US.
     */
    private static String defaultCountry() {
        String country = Locale.getDefault().getCountry();
        return TextUtil.isEmpty(country) ? Locale.US.getCountry() : country;
    }

    private static Phonenumber.PhoneNumber parseOrNull(String number, String isoCode) {
        if (TextUtil.isEmpty(number)) {
            return null;
        }
        try {
            return PHONE_NUMBER_UTIL.parse(number, TextUtil.isEmpty(isoCode) ? defaultCountry() : isoCode);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * True for a number libphonenumber accepts as valid, read in the default country when it has
     * no country code ("+1 650 253 0000", "(650) 253-0000" in the US); extensions and short codes
     * are not valid.
     */
    public static boolean isValidPhoneNumber(String number) {
        Phonenumber.PhoneNumber parsed = parseOrNull(number, null);
        return parsed != null && PHONE_NUMBER_UTIL.isValidNumber(parsed);
    }

    /** True for any dial string with digits, so extensions can be called as well as full numbers. */
    public static boolean isValidNumber(String number) {
        return isPhoneNumber(number);
    }

    /**
     * True for a dial string with at least one digit: digits, an optional leading plus and the
     * characters of PHONE_CHARS_PATTERN; extensions count, letters and addresses do not.
     */
    public static boolean isPhoneNumber(String number) {
        return isValidDialString(number) && hasDigits(number);
    }

    public static boolean isDialableNumber(String number) {
        return isPhoneNumber(number);
    }

    public static boolean isCallableNumber(String number) {
        return isPhoneNumber(number);
    }

    /**
     * Numbers that can take a text message: valid numbers without an extension.
     */
    public static boolean isSmsCapableNumber(String number) {
        return isValidPhoneNumber(number) && TextUtil.isEmpty(getExtension(number));
    }

    public static boolean isNumberForSMS(String number) {
        return isSmsCapableNumber(number);
    }

    public static boolean isSmsCapable(String number) {
        return isSmsCapableNumber(number);
    }

    public static boolean isSmsAllowedPhoneNumber(String number) {
        return isSmsCapableNumber(number);
    }

    /**
     * The number with its separators dropped (see stripSeparators); null stays null.
     */
    public static String getNumberWithoutSeparators(String number) {
        return number == null ? null : stripSeparators(number);
    }

    public static String stripFormatting(String number) {
        return getNumberWithoutSeparators(number);
    }

    /**
     * Drops spaces and the formatting characters ( ) - . and keeps everything else, so
     * "+1 (555) 000-1234,,22#" gives "+15550001234,,22#". Null stays null.
     */
    public static String trimPhoneNumber(String number) {
        return number == null ? null : number.replaceAll("[\\s().\\-]", "");
    }

    /**
     * Android's normalisation: digits and the plus kept, letters turned into their keypad digits.
     */
    public static String normalizeNumber(String number) {
        return number == null ? null : PhoneNumberUtils.normalizeNumber(number);
    }

    /**
     * The number in E.164 form, read in the default country (or the given one); the input as it
     * is when it can't be parsed.
     */
    public static String getInternationalNumber(String number) {
        return toE164(number, defaultCountry());
    }

    public static String getInternationalNumber(String number, String isoCode) {
        return toE164(number, TextUtil.isEmpty(isoCode) ? defaultCountry() : isoCode);
    }

    public static String toInternational(String number) {
        return getInternationalNumber(number);
    }

    /**
     * A valid number in E.164 form (so "(650) 253-0000" and "+1 650 253 0000" give one key);
     * anything else without its separators.
     */
    public static String getNormalizedCountryCodePhoneNumber(String number) {
        Phonenumber.PhoneNumber parsed = parseOrNull(number, null);
        if (parsed != null && PHONE_NUMBER_UTIL.isValidNumber(parsed)) {
            return PHONE_NUMBER_UTIL.format(parsed, PhoneNumberUtil.PhoneNumberFormat.E164);
        }
        return getNumberWithoutSeparators(number);
    }

    /**
     * Display form of a valid number: national format for a number of the country given (or the
     * default one), international format otherwise, e.g. "(650) 253-0000" and "+44 20 7031 3000"
     * in the US. Null when the number isn't valid.
     */
    public static String formatNumber(String number, String isoCode) {
        String country = TextUtil.isEmpty(isoCode) ? defaultCountry() : isoCode.toUpperCase(Locale.US);
        Phonenumber.PhoneNumber parsed = parseOrNull(number, country);
        if (parsed == null || !PHONE_NUMBER_UTIL.isValidNumber(parsed)) {
            return null;
        }
        boolean national = country.equals(PHONE_NUMBER_UTIL.getRegionCodeForNumber(parsed));
        return PHONE_NUMBER_UTIL.format(parsed, national
                ? PhoneNumberUtil.PhoneNumberFormat.NATIONAL
                : PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
    }

    public static String formatNumber(String number) {
        return formatNumber(number, null);
    }

    /**
     * formatNumber for the given country, the number as it is when it can't be formatted.
     */
    public static String formatAsPhoneNumber(String number, String isoCode) {
        String formatted = formatNumber(number, isoCode);
        return formatted != null ? formatted : number;
    }

    public static String formatPhone(String number) {
        return formatAsPhoneNumber(number, null);
    }

    public static String format(String number) {
        return formatAsPhoneNumber(number, null);
    }

    public static String formatForDisplay(String number) {
        return formatAsPhoneNumber(number, null);
    }

    /**
     * The number formatted with its extension kept after it: "6502530000|*22" gives
     * "(650) 253-0000 *22" in the US. Null stays null.
     */
    public static String getFullNumber(String number) {
        if (number == null) {
            return null;
        }
        String base = stripExtension(number);
        String ext = getExtension(number);
        String formatted = formatAsPhoneNumber(base, null);
        return TextUtil.isEmpty(ext) ? formatted : formatted + " " + ext;
    }

    /**
     * A short internal extension (up to 6 digits, e.g. "1234") as it is; any other number as
     * getFullNumber gives it.
     */
    public static String formatExtensionOrPhoneNumber(String number) {
        if (number == null) {
            return null;
        }
        String digits = stripNonDigits(stripExtension(number));
        if (digits.length() <= 6 && !number.startsWith(String.valueOf(PLUS_SIGN))) {
            return number;
        }
        return getFullNumber(number);
    }

    public static String removeExtension(String number) {
        return stripExtension(number);
    }

    /**
     * Whether two numbers are the same line: libphonenumber's match (so "+1 650 253 0000" equals
     * "650-253-0000"), else digit-by-digit; two nulls are equal.
     */
    public static boolean isEqual(String first, String second) {
        if (first == null || second == null) {
            return first == second;
        }
        PhoneNumberUtil.MatchType match = PHONE_NUMBER_UTIL.isNumberMatch(
                getInternationalNumber(first), getInternationalNumber(second));
        if (match == PhoneNumberUtil.MatchType.EXACT_MATCH || match == PhoneNumberUtil.MatchType.NSN_MATCH) {
            return true;
        }
        return isSameNumber(first, second);
    }

    /**
     * The user part of a SIP or tel address: "sip:1234@host" and "tel:1234" give "1234".
     */
    public static String urlToPhoneNumber(String address) {
        if (address == null) {
            return null;
        }
        int start = address.indexOf(':') + 1;
        int at = address.indexOf('@', start);
        return address.substring(start, at < 0 ? address.length() : at);
    }

    /**
     * The DTMF tones a conference bridge takes after the call connects: each code ended with "#",
     * the host (moderator) code after the conference code, e.g. ("1234", "99") gives "1234#99#".
     * Null when there is no conference code.
     */
    public static String getConferenceDtmfCode(String conferenceCode, String hostCode) {
        if (TextUtil.isEmpty(conferenceCode)) {
            return null;
        }
        String sequence = conferenceCode + "#";
        return TextUtil.isEmpty(hostCode) ? sequence : sequence + hostCode + "#";
    }

    public static String buildDtmfSequence(String pin, String moderatorPin) {
        return getConferenceDtmfCode(pin, moderatorPin);
    }

    /**
     * The conference code of a DTMF sequence: its first code, without the "#" and separators
     * ("1234#99#" and ",,1234#" give "1234"). Null stays null.
     */
    public static String getConferenceCodeFromDtmfCode(String dtmfCode) {
        if (dtmfCode == null) {
            return null;
        }
        int end = dtmfCode.indexOf('#');
        return stripNonDigits(end < 0 ? dtmfCode : dtmfCode.substring(0, end));
    }

    /**
     * The conference code in an address dialled with DTMF ("15550001234,,1234#" gives "1234");
     * null when the address carries none.
     */
    public static String getConferenceCodeFromAddressWithDtmf(String address) {
        String code = getConferenceCodeFromDtmfCode(getExtension(address));
        return TextUtil.isEmpty(code) ? null : code;
    }

    /**
     * The number part of an address dialled with DTMF ("15550001234,,1234#" gives "15550001234").
     */
    public static String getNumberFromAddressWithDtmf(String address) {
        return stripExtension(address);
    }
}
