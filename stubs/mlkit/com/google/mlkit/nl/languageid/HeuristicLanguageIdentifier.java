/*
 * Stand-in for ML Kit language identification (not served by any registry): without the model,
 * text is called English ("en") only when it is plain ASCII and holds at least one very common
 * English word; anything else is undetermined ("und").
 */
package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

final class HeuristicLanguageIdentifier implements LanguageIdentifier {

    // Words that are common in English and rare as words of other Latin-script languages.
    private static final Set<String> COMMON_ENGLISH_WORDS = new HashSet<>(Arrays.asList(
            "the", "and", "you", "your", "are", "was", "were", "been", "what", "this", "that",
            "with", "have", "has", "not", "for", "from", "they", "their", "there", "here",
            "where", "when", "why", "how", "who", "would", "could", "should", "will", "does",
            "did", "yes", "thanks", "thank", "please", "sorry", "hello", "okay", "of", "it's",
            "i'm", "don't", "can't"));

    private boolean closed;

    @Override
    public synchronized Task<String> identifyLanguage(String text) {
        if (closed) {
            return Tasks.forException(new IllegalStateException("LanguageIdentifier is closed"));
        }
        return Tasks.forResult(isPlainEnglish(text) ? "en" : UNDETERMINED_LANGUAGE_TAG);
    }

    @Override
    public synchronized void close() {
        closed = true;
    }

    private static boolean isPlainEnglish(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) > 0x7f) {
                return false;
            }
        }
        for (String word : text.toLowerCase(Locale.ROOT).split("[^a-z']+")) {
            if (COMMON_ENGLISH_WORDS.contains(word)) {
                return true;
            }
        }
        return false;
    }
}
