/*
 * Stand-in for ML Kit smart reply (not served by any registry). There is no reply model here, so
 * no suggestions are made: a conversation whose last message is a remote user's English text
 * gets STATUS_NO_REPLY, one in any other language STATUS_NOT_SUPPORTED_LANGUAGE, and one with
 * no remote message to answer STATUS_NO_REPLY. The language comes from the language
 * identification stand-in.
 */
package com.google.mlkit.nl.smartreply;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.nl.languageid.LanguageIdentification;
import com.google.mlkit.nl.languageid.LanguageIdentifier;

import java.util.Collections;
import java.util.List;

final class LocalSmartReplyGenerator implements SmartReplyGenerator {

    private final LanguageIdentifier languageIdentifier = LanguageIdentification.getClient();
    private boolean closed;

    @Override
    public synchronized Task<SmartReplySuggestionResult> suggestReplies(List<TextMessage> textMessages) {
        if (closed) {
            return Tasks.forException(
                    new MlKitException("SmartReplyGenerator is closed", MlKitException.UNAVAILABLE));
        }
        if (textMessages == null || textMessages.isEmpty()
                || textMessages.get(textMessages.size() - 1).isLocalUser) {
            return Tasks.forResult(noSuggestions(SmartReplySuggestionResult.STATUS_NO_REPLY));
        }
        TextMessage last = textMessages.get(textMessages.size() - 1);
        // The identifier answers at once, so its task is already complete here.
        Task<String> language = languageIdentifier.identifyLanguage(last.text);
        boolean english = language.isSuccessful() && "en".equals(language.getResult());
        return Tasks.forResult(noSuggestions(english
                ? SmartReplySuggestionResult.STATUS_NO_REPLY
                : SmartReplySuggestionResult.STATUS_NOT_SUPPORTED_LANGUAGE));
    }

    @Override
    public synchronized void close() {
        closed = true;
        languageIdentifier.close();
    }

    private static SmartReplySuggestionResult noSuggestions(int status) {
        return new SmartReplySuggestionResult(Collections.<SmartReplySuggestion>emptyList(), status);
    }
}
