/*
 * Task continuation that runs once smart reply generation succeeds. It turns a null result into a
 * failed task and maps the engine's numeric status to a logged status, writing a log line for each
 * non-zero code. It measures latency from the captured start time and logs it with the suggestion
 * count. It then passes the same result on as a completed task.
 */
package com.google.mlkit.nl.smartreply.internal;

import android.os.SystemClock;

import com.google.android.gms.internal.mlkit_smart_reply_common.zzku;
import com.google.android.gms.internal.mlkit_smart_reply_common.zzmp;
import com.google.android.gms.internal.mlkit_smart_reply_common.zzmr;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.nl.smartreply.SmartReplySuggestionResult;

import java.util.List;

final class SmartReplyResultContinuation implements SuccessContinuation {

    public final zzmp logger;
    public final zzmr eventType;
    /**
     * A SystemClock.elapsedRealtime value taken before generation; it must come from that same
     * clock for the subtraction below to be meaningful.
     */
    public final long startTime;
    public final boolean isThick;
    /**
     * Passed to the logging call boxed as a Boolean.
     */
    public final boolean optionFlag;

    public SmartReplyResultContinuation(zzmp logger, zzmr eventType, long startTime, boolean isThick, boolean optionFlag) {
        this.logger = logger;
        this.eventType = eventType;
        this.startTime = startTime;
        this.isThick = isThick;
        this.optionFlag = optionFlag;
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object obj) {
        SmartReplySuggestionResult result = (SmartReplySuggestionResult) obj;
        // A null result fails the task with MlKitException and skips logging entirely.
        if (result == null) {
            return Tasks.forException(new MlKitException("Failed to generate smart reply"));
        }
        // Map the engine status code to the logged status.
        zzku status;
        // Codes outside 0 to 3, such as 7, fall to the default branch. They are logged as
        // STATUS_INTERNAL_ERROR just like code 3, with a different warning text.
        switch (result.c) {
            case 0:
                status = zzku.NO_ERROR;
                break;
            case 1:
                status = zzku.STATUS_SENSITIVE_TOPIC;
                SmartReplyGeneratorImpl.x0.i("SmartReply", "Not passing Expander filter");
                break;
            case 2:
                status = zzku.STATUS_QUALITY_THRESHOLDED;
                SmartReplyGeneratorImpl.x0.i("SmartReply", "No good answers");
                break;
            case 3:
                status = zzku.STATUS_INTERNAL_ERROR;
                SmartReplyGeneratorImpl.x0.w("SmartReply", "Engine error");
                break;
            default:
                status = zzku.STATUS_INTERNAL_ERROR;
                SmartReplyGeneratorImpl.x0.w("SmartReply", "Engine unknown error");
                break;
        }
        // Example: a start of 1000 ms and a current reading of 1250 ms give 250 ms latency.
        long latency = SystemClock.elapsedRealtime() - this.startTime;
        // result.a must be a List; its size is the count that gets logged.
        int size = ((List) result.a).size();
        SmartReplyGeneratorImpl.b(this.logger, this.eventType, latency, status, size, this.isThick, Boolean.valueOf(this.optionFlag));
        // The original result object is passed on unchanged.
        return Tasks.forResult(result);
    }
}
