/*
 * Stand-in for ML Kit smart reply (not served by any registry): hands out a generator that has
 * no reply model, see LocalSmartReplyGenerator.
 */
package com.google.mlkit.nl.smartreply;

public final class SmartReply {

    private SmartReply() {
    }

    public static SmartReplyGenerator getClient() {
        return new LocalSmartReplyGenerator();
    }
}
