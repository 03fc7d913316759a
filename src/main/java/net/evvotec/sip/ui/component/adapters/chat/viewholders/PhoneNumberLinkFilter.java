package net.evvotec.sip.ui.component.adapters.chat.viewholders;

import android.text.util.Linkify;

import java.util.regex.Pattern;

import net.evvotec.sipdata.utils.phone.PhoneUtils;

/**
 * Linkify match filter that decides whether a phone-like span in chat text becomes a link.
 */
public final class PhoneNumberLinkFilter implements Linkify.MatchFilter {
    @Override
    public final boolean acceptMatch(CharSequence s, int start, int end) {
        String match = String.valueOf(s.subSequence(start, end));
        // Matches ending with '#' and recognized numbers are accepted as they are
        if (match.charAt(match.length() - 1) == '#' || PhoneUtils.isPhoneNumber(match)) {
            return true;
        }
        // Otherwise the normalized number must have 7 to 14 characters
        String normalized = PhoneUtils.normalizeNumber(match);
        // A match whose normalization returns null is never linked.
        if (normalized != null) {
            int length = normalized.length();
            // Both bounds are inclusive: 7 or 14 normalized characters pass, while 6 or 15 do not.
            return length >= 7 && length <= 14;
        }
        return false;
    }
}
