/*
 * Bundles the shared resource map and executor selector with a logger obtained from zzna for this
 * library's name.
 */
package com.google.mlkit.nl.smartreply.internal;

import com.google.android.gms.internal.mlkit_smart_reply_common.zzmp;
import com.google.android.gms.internal.mlkit_smart_reply_common.zzna;
import com.google.mlkit.common.sdkinternal.ExecutorSelector;

public final class SmartReplyComponent {
    public final PredictorModelResourceMap resourceMap;
    public final ExecutorSelector executorSelector;
    /**
     * Created once per component and tagged with the smart reply library name.
     */
    public final zzmp logger;

    public SmartReplyComponent(PredictorModelResourceMap resourceMap, ExecutorSelector executorSelector) {
        this.resourceMap = resourceMap;
        this.executorSelector = executorSelector;
        // Fails early when the map has no model creator.
        resourceMap.modelCreator.getClass();
        logger = zzna.zzb("play-services-mlkit-smart-reply");
    }
}
