/*
 * Stand-in for ML Kit smart reply (not served by any registry): the outcome of one
 * suggestReplies call.
 */
package com.google.mlkit.nl.smartreply;

import java.util.List;

public class SmartReplySuggestionResult {

    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_NOT_SUPPORTED_LANGUAGE = 1;
    public static final int STATUS_NO_REPLY = 2;

    private final List<SmartReplySuggestion> suggestions;
    private final int status;

    SmartReplySuggestionResult(List<SmartReplySuggestion> suggestions, int status) {
        this.suggestions = suggestions;
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public List<SmartReplySuggestion> getSuggestions() {
        return suggestions;
    }

    @Override
    public String toString() {
        return "SmartReplySuggestionResult{status=" + status + ", suggestions=" + suggestions + "}";
    }
}
