/*
 * Adds the thin creator to the PredictorModelCreator set, which PredictorModelMapFactory reads
 * when choosing the creator for model resources. The returned list holds exactly this one
 * component.
 */
package com.google.mlkit.nl.smartreply.thin.internal;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.internal.mlkit_smart_reply.zzs;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.mlkit.nl.smartreply.internal.PredictorModelCreator;

import java.util.List;

@KeepForSdk
public class ThinSmartReplyRegistrar implements ComponentRegistrar {

    @Override
    public final List getComponents() {
        return zzs.zzi(Component.intoSetBuilder(PredictorModelCreator.class).factory(ThinPredictorModelCreatorFactory.INSTANCE).build());
    }
}
