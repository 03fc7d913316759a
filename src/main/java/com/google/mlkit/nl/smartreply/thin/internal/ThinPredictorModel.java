/*
 * Runs smart reply through a generator loaded from a Google Play services optional module. Loading
 * checks the Play services version and requests the module download once per instance if a module
 * is missing. It then loads the module through DynamiteModule, creates and initializes the
 * generator, and logs a load event with its outcome and elapsed time. Inference converts each
 * TextMessage to the module's message type, calls the generator, and turns its candidates into
 * SmartReplySuggestions. Release frees the generator and clears it, so a later load starts over.
 */
package com.google.mlkit.nl.smartreply.thin.internal;

import android.content.Context;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.internal.mlkit_smart_reply.zzio;
import com.google.android.gms.internal.mlkit_smart_reply.zziw;
import com.google.android.gms.internal.mlkit_smart_reply.zzix;
import com.google.android.gms.internal.mlkit_smart_reply.zziy;
import com.google.android.gms.internal.mlkit_smart_reply.zziz;
import com.google.android.gms.internal.mlkit_smart_reply.zzkr;
import com.google.android.gms.internal.mlkit_smart_reply.zzma;
import com.google.android.gms.internal.mlkit_smart_reply.zzmc;
import com.google.android.gms.internal.mlkit_smart_reply.zzme;
import com.google.android.gms.internal.mlkit_smart_reply.zzmg;
import com.google.android.gms.internal.mlkit_smart_reply.zzmi;
import com.google.android.gms.internal.mlkit_smart_reply.zzmk;
import com.google.android.gms.internal.mlkit_smart_reply.zzmx;
import com.google.android.gms.internal.mlkit_smart_reply.zzmy;
import com.google.android.gms.internal.mlkit_smart_reply.zzng;
import com.google.android.gms.internal.mlkit_smart_reply.zzs;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.common.sdkinternal.OptionalModuleUtils;
import com.google.mlkit.nl.smartreply.SmartReplySuggestion;
import com.google.mlkit.nl.smartreply.SmartReplySuggestionResult;
import com.google.mlkit.nl.smartreply.TextMessage;
import com.google.mlkit.nl.smartreply.internal.PredictorModel;
import com.google.mlkit.nl.smartreply.internal.ReplyParams;

import java.util.ArrayList;
import java.util.List;

public final class ThinPredictorModel implements PredictorModel {
    /**
     * All four modules must be present before loading; the download request below names the same
     * four by short names.
     */
    public static final zzs REQUIRED_MODULES = zzs.zzj("com.google.android.gms.mlkit_smartreply", "com.google.android.gms.mlkit.langid", "com.google.android.gms.mlkit.nlclassifier", "com.google.android.gms.tflite_dynamite");
    /**
     * Limits the download request to one per instance; later load attempts while modules are
     * missing only log and throw.
     */
    public boolean downloadRequested;
    public final Context context;
    public final String modelName;
    public final zzmx logger;
    /**
     * Null until a load succeeds and again after release; when it is non-null, load returns at
     * once.
     */
    public zzma generator;

    public ThinPredictorModel(Context context, String str) {
        this.context = context;
        this.modelName = str;
        this.logger = zzng.zzb("play-services-mlkit-smart-reply");
    }

    @Override
    public final void a() throws MlKitException {
        // Repeat loads after success return here without logging.
        if (this.generator != null) {
            return;
        }
        // Start time for the load latency, which is logged on every exit path below.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Play services APK versions below 223000000 are rejected with an upgrade message, and no
        // download is requested.
        if (GoogleApiAvailabilityLight.getInstance().getApkVersion(this.context) < 223000000) {
            logLoadEvent(elapsedRealtime, zzix.OPTIONAL_MODULE_NOT_AVAILABLE);
            throw new MlKitException("Smart reply module is not supported on current Google Play services version, please upgrade");
        } else if (!OptionalModuleUtils.a(this.context, REQUIRED_MODULES)) {
            if (!this.downloadRequested) {
                OptionalModuleUtils.b(this.context, zzs.zzj("smart_reply", "langid", "nlclassifier", "tflite_dynamite"));
                this.downloadRequested = true;
            }
            logLoadEvent(elapsedRealtime, zzix.OPTIONAL_MODULE_NOT_AVAILABLE);
            throw new MlKitException("Waiting for the smart reply optional module to be downloaded. Please wait.");
        } else {
            zzma created;
            try {
                // The field is assigned before zze runs, which is why an init failure below must
                // clear it again.
                created = this.generator = zzmc.zza(DynamiteModule.load(this.context, DynamiteModule.PREFER_REMOTE, "com.google.android.gms.mlkit_smartreply").instantiate("com.google.android.gms.mlkit.smartreply.SmartReplyGeneratorCreator")).zzd(ObjectWrapper.wrap(this.context), new zzme(this.modelName));
            } catch (DynamiteModule.LoadingException e) {
                logLoadEvent(elapsedRealtime, zzix.OPTIONAL_MODULE_NOT_AVAILABLE);
                throw new MlKitException("Waiting for the smart reply optional module to be downloaded. Please wait.", e);
            } catch (RemoteException e2) {
                // A remote failure while creating the generator is logged as a create error,
                // separate from the init error below.
                logLoadEvent(elapsedRealtime, zzix.OPTIONAL_MODULE_CREATE_ERROR);
                throw new MlKitException("Failed to create thin smart reply generator.", e2);
            }
            try {
                created.zze();
            } catch (RemoteException e3) {
                // Without this reset, the next load would see a non-null generator and skip
                // initialization.
                this.generator = null;
                logLoadEvent(elapsedRealtime, zzix.OPTIONAL_MODULE_INIT_ERROR);
                throw new MlKitException("Failed to init smart reply generator.", e3);
            }
            // Reached only after init succeeds, so NO_ERROR is logged once per successful load.
            logLoadEvent(elapsedRealtime, zzix.NO_ERROR);
        }
    }

    @Override
    public final SmartReplySuggestionResult b(List list, ReplyParams replyParams) throws MlKitException {
        zzmi response;
        // Throws NullPointerException if b is called before a successful load or after release.
        zzma activeGenerator = Preconditions.checkNotNull(this.generator);
        try {
            ArrayList arrayList = new ArrayList();
            for (TextMessage textMessage : (List<TextMessage>) list) {
                // Copies the four message fields a, b, c and d in that order into the module's
                // message type.
                arrayList.add(new zzmk(textMessage.a, textMessage.b, textMessage.c, textMessage.d));
            }
            // The second argument is always 3 here.
            response = activeGenerator.zzd(arrayList, 3);
        } catch (RemoteException e) {
            throw new MlKitException("Failed to run smart reply generator.", e);
        }
        List suggestions = response.zzc();
        ArrayList arrayList2 = new ArrayList();
        // A null or empty candidate list gives an empty suggestion list rather than an error.
        if (!(suggestions == null || suggestions.isEmpty())) {
            for (zzmg candidate : (List<zzmg>) suggestions) {
                String text = candidate.zzb();
                candidate.zza();
                arrayList2.add(new SmartReplySuggestion(text));
            }
        }
        // The result combines the suggestion list with the response's zza and zzb values.
        return new SmartReplySuggestionResult(arrayList2, response.zza(), response.zzb());
    }

    @Override
    public final void release() {
        // The local copy makes the null check and the release act on the same reference.
        zzma current = this.generator;
        if (current != null) {
            try {
                current.zzf();
            } catch (RemoteException unused) {
                Log.e("ThinPredictorModel", "Failed to release language generator.");
            }
            this.generator = null;
        }
    }

    /**
     * Logs a thin-type load event whose duration is the time since j and whose status is the given
     * outcome; for example, j of 5000 and a current reading of 5040 log 40 ms.
     */
    public final void logLoadEvent(long j, zzix status) {
        long elapsedRealtime = SystemClock.elapsedRealtime() - j;
        zziz event = new zziz();
        event.zzc(zziw.TYPE_THIN);
        zzkr loadInfo = new zzkr();
        zzio loadLog = new zzio();
        loadLog.zza(elapsedRealtime);
        loadLog.zzb(status);
        loadInfo.zzb(loadLog.zzc());
        event.zze(loadInfo.zzc());
        this.logger.zzc(zzmy.zze(event), zziy.ON_DEVICE_SMART_REPLY_LOAD);
    }
}
