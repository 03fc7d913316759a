/*
 * Builds the PredictorModelResourceMap from the component container. It collects every
 * PredictorModelCreator registered into the set and fails if there are none. It then gives the
 * application Context and one chosen creator to the new map.
 */
package com.google.mlkit.nl.smartreply.internal;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.util.ArrayList;
import java.util.Collections;

public final class PredictorModelMapFactory implements ComponentFactory {

    public static final PredictorModelMapFactory INSTANCE = new PredictorModelMapFactory();

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // The set is copied into a list for Collections.max, which throws NoSuchElementException
        // on an empty collection.
        ArrayList arrayList = new ArrayList(componentContainer.setOf(PredictorModelCreator.class));
        // Throws IllegalStateException with this message before max can run on an empty list.
        Preconditions.checkState(!arrayList.isEmpty(), "No delegate creator registered.");
        return new PredictorModelResourceMap((Context) componentContainer.get(Context.class), (PredictorModelCreator) Collections.max(arrayList, PredictorModelCreatorComparator.INSTANCE));
    }
}
