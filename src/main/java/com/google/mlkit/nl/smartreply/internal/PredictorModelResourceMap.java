/*
 * Supplies a PredictorModelResource for a model name when LazyInstanceMap asks for one. Every
 * resource it makes shares this map's Context and creator.
 */
package com.google.mlkit.nl.smartreply.internal;

import android.content.Context;

import com.google.mlkit.common.sdkinternal.LazyInstanceMap;

public final class PredictorModelResourceMap extends LazyInstanceMap {

    public final PredictorModelCreator modelCreator;
    public final Context context;

    public PredictorModelResourceMap(Context context, PredictorModelCreator modelCreator) {
        this.context = context;
        this.modelCreator = modelCreator;
    }

    @Override
    public final Object create(Object obj) {
        // The key is cast to String, so keys must be model names.
        return new PredictorModelResource(this.context, this.modelCreator, (String) obj);
    }
}
