/*
 * Wraps one named predictor model in ML Kit's ModelResource lifecycle. Loading builds the model
 * through the creator on first use and then asks it to load. Releasing frees the model and clears
 * the field, so the next load builds a fresh one.
 */
package com.google.mlkit.nl.smartreply.internal;

import android.content.Context;

import com.google.mlkit.common.MlKitException;
import com.google.mlkit.common.sdkinternal.ModelResource;

public final class PredictorModelResource extends ModelResource {

    public final String modelName;
    public final Context context;
    public final PredictorModelCreator modelCreator;

    /**
     * Null before the first load and again after each release.
     */
    public PredictorModel model;

    public PredictorModelResource(Context context, PredictorModelCreator modelCreator, String str) {
        this.context = context;
        this.modelCreator = modelCreator;
        this.modelName = str;
    }

    @Override
    public final void b() throws MlKitException {
        if (this.model == null) {
            this.model = this.modelCreator.a(this.context, this.modelName);
        }
        // Runs even when the model already exists, so every load call reaches the model's own load
        // step.
        this.model.a();
    }

    @Override
    public final void c() {
        PredictorModel predictorModel = this.model;
        if (predictorModel == null) {
            return;
        }
        predictorModel.release();
        this.model = null;
    }

}
