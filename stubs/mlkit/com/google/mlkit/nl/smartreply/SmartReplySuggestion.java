/*
 * Stand-in for ML Kit smart reply (not served by any registry): one suggested reply.
 */
package com.google.mlkit.nl.smartreply;

public class SmartReplySuggestion {

    private final String text;

    SmartReplySuggestion(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
