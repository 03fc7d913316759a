/*
 * Component factory that takes the resource map and executor selector from the container and wraps
 * them in a SmartReplyComponent. Construction throws if the map holds no creator.
 */
package com.google.mlkit.nl.smartreply.internal;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.sdkinternal.ExecutorSelector;

public final class SmartReplyComponentFactory implements ComponentFactory {

    /**
     * Stateless shared instance used as the registered factory.
     */
    public static final SmartReplyComponentFactory INSTANCE = new SmartReplyComponentFactory();

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return new SmartReplyComponent((PredictorModelResourceMap) componentContainer.get(PredictorModelResourceMap.class), (ExecutorSelector) componentContainer.get(ExecutorSelector.class));
    }
}
