/*
 * Stand-in for ML Kit smart reply (not served by any registry): one message of the conversation
 * handed to suggestReplies.
 */
package com.google.mlkit.nl.smartreply;

public class TextMessage {

    final String text;
    final long timestampMillis;
    final String userId;
    final boolean isLocalUser;

    private TextMessage(String text, long timestampMillis, String userId, boolean isLocalUser) {
        this.text = text;
        this.timestampMillis = timestampMillis;
        this.userId = userId;
        this.isLocalUser = isLocalUser;
    }

    public static TextMessage createForLocalUser(String text, long timestampMillis) {
        return new TextMessage(text, timestampMillis, null, true);
    }

    public static TextMessage createForRemoteUser(String text, long timestampMillis, String userId) {
        return new TextMessage(text, timestampMillis, userId, false);
    }
}
