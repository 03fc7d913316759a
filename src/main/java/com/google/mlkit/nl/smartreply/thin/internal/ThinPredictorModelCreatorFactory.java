/*
 * Component factory that returns a new ThinPredictorModelCreator on each call.
 * ThinSmartReplyRegistrar uses its shared instance to add that creator to the
 * PredictorModelCreator set.
 */
package com.google.mlkit.nl.smartreply.thin.internal;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ThinPredictorModelCreatorFactory implements ComponentFactory {

    public static final ThinPredictorModelCreatorFactory INSTANCE = new ThinPredictorModelCreatorFactory();

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return new ThinPredictorModelCreator();
    }
}
