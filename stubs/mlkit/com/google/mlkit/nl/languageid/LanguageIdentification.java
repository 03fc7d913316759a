/*
 * Stand-in for ML Kit language identification (not served by any registry): hands out the
 * heuristic LanguageIdentifier below instead of the on-device model.
 */
package com.google.mlkit.nl.languageid;

public final class LanguageIdentification {

    private LanguageIdentification() {
    }

    public static LanguageIdentifier getClient() {
        return new HeuristicLanguageIdentifier();
    }
}
