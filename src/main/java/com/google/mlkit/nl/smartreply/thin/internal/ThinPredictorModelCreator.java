/*
 * Builds a ThinPredictorModel for a context and model name without loading it; loading waits for
 * the model's a method.
 */
package com.google.mlkit.nl.smartreply.thin.internal;

import android.content.Context;

import com.google.mlkit.nl.smartreply.internal.PredictorModelCreator;

public final class ThinPredictorModelCreator implements PredictorModelCreator {

    @Override
    public final ThinPredictorModel a(Context context, String str) {
        return new ThinPredictorModel(context, str);
    }
}
