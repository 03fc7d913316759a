/*
 * Stand-in for ML Kit language identification (not served by any registry): the client
 * interface.
 */
package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Task;

import java.io.Closeable;

public interface LanguageIdentifier extends Closeable {

    /** BCP-47 tag returned when the language can't be told. */
    String UNDETERMINED_LANGUAGE_TAG = "und";

    /** Completes with a BCP-47 language tag, or UNDETERMINED_LANGUAGE_TAG. */
    Task<String> identifyLanguage(String text);

    @Override
    void close();
}
