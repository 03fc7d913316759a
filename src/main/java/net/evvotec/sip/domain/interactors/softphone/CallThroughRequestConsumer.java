/*
 * A Consumer that sends a call-through request through the SoftphoneServiceWorker's SIP engine.
 * The request carries one Event header set to call-through and the CallThroughInfo serialized to
 * JSON as the body, and the given callback is passed along.
 */
package net.evvotec.sip.domain.interactors.softphone;

import com.google.gson.Gson;
import com.daldevo.usip.sdk.domain.model.USipHeader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import net.evvotec.sip.data.datasource.sip.SoftphoneServiceWorker;
import net.evvotec.sip.domain.model.call.CallThroughInfo;
import net.evvotec.sip.ui.mvp.presenters.CallThroughSipInfoCallback;

public final class CallThroughRequestConsumer implements Consumer {
    public final CallThroughInfo callThroughInfo;
    public final CallThroughSipInfoCallback callback;

    public CallThroughRequestConsumer(CallThroughInfo callThroughInfo, CallThroughSipInfoCallback callback) {
        this.callThroughInfo = callThroughInfo;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        CallThroughInfo callThroughInfo = this.callThroughInfo;
        CallThroughSipInfoCallback presenter = this.callback;
        SoftphoneServiceWorker worker = (SoftphoneServiceWorker) obj;
        worker.logger.info("[SoftphoneServiceWorker.sendCallThroughRequest]");
        Object[] elements = {new USipHeader("Event", "call-through")};
        // The header list is built with one slot and wrapped as unmodifiable, so the engine
        // receives a read-only single-element list.
        ArrayList arrayList = new ArrayList(1);
        Object header = elements[0];
        Objects.requireNonNull(header);
        arrayList.add(header);
        List unmodifiableHeaders = Collections.unmodifiableList(arrayList);
        // A new Gson with default settings turns callThroughInfo into the JSON string; a null
        // callThroughInfo serializes to "null".
        String connectTo = new Gson().toJson(callThroughInfo);
        worker.sipManager.sipEngine.sendRequest(unmodifiableHeaders, connectTo, presenter);
    }
}
