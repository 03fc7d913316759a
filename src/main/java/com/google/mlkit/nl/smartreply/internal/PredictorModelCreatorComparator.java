/*
 * Used by PredictorModelMapFactory when it picks one creator from the registered set. Because
 * every pair compares as zero, no creator outranks another.
 */
package com.google.mlkit.nl.smartreply.internal;

import java.util.Comparator;

public final class PredictorModelCreatorComparator implements Comparator {

    /**
     * A single shared instance is enough because the comparator holds no state.
     */
    public static final PredictorModelCreatorComparator INSTANCE = new PredictorModelCreatorComparator();

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Either cast throws ClassCastException if the set holds anything other than creators.
        PredictorModelCreator first = (PredictorModelCreator) obj;
        PredictorModelCreator second = (PredictorModelCreator) obj2;
        // All creators rank equally; only null creators are rejected.
        first.getClass();
        second.getClass();
        return 0;
    }
}
