/*
 * Supplies one smart reply inference log event built from values captured at construction. zza
 * marks the event as thick or thin and records the option value, status and suggestion count in a
 * nested info record. It then wraps the event for the logger.
 */
package com.google.mlkit.nl.smartreply.internal;

import com.google.android.gms.internal.mlkit_smart_reply_common.zziq;
import com.google.android.gms.internal.mlkit_smart_reply_common.zziy;
import com.google.android.gms.internal.mlkit_smart_reply_common.zzjb;
import com.google.android.gms.internal.mlkit_smart_reply_common.zzkt;
import com.google.android.gms.internal.mlkit_smart_reply_common.zzku;
import com.google.android.gms.internal.mlkit_smart_reply_common.zzmg;
import com.google.android.gms.internal.mlkit_smart_reply_common.zzmo;
import com.google.android.gms.internal.mlkit_smart_reply_common.zzms;

public final class SmartReplyMetricSupplier implements zzmo {
    public final zzku status;
    public final zziq options;
    /**
     * True selects TYPE_THICK, false selects TYPE_THIN.
     */
    public final boolean isThick;
    /**
     * Logged exactly as given, for example 3 when three suggestions came back.
     */
    public final int suggestionCount;

    public SmartReplyMetricSupplier(boolean isThick, zziq options, zzku status, int suggestionCount) {
        this.isThick = isThick;
        this.options = options;
        this.status = status;
        this.suggestionCount = suggestionCount;
    }

    @Override
    public final zzmg zza() {
        zzjb event = new zzjb();
        event.zzc(this.isThick ? zziy.TYPE_THICK : zziy.TYPE_THIN);
        zzkt info = new zzkt();
        // Only the value returned by options.zzf() goes into the record.
        info.zzb(this.options.zzf());
        info.zzc(this.status);
        info.zzd(this.suggestionCount);
        event.zze(info.zzf());
        // The event is wrapped fresh on each call, so repeated calls produce separate log events.
        return zzms.zzf(event);
    }
}
