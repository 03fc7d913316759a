/*
 * Stand-in for ML Kit smart reply (not served by any registry): the client interface.
 */
package com.google.mlkit.nl.smartreply;

import com.google.android.gms.tasks.Task;

import java.io.Closeable;
import java.util.List;

public interface SmartReplyGenerator extends Closeable {

    /** Messages oldest first; the reply is for the last message from a remote user. */
    Task<SmartReplySuggestionResult> suggestReplies(List<TextMessage> textMessages);

    @Override
    void close();
}
