/*
 * A single call whose title and summary are both the same fixed string resource, overriding
 * UiSingleCall's versions of those two getters. All other behaviour comes from UiSingleCall.
 */
package net.evvotec.sip.ui.model;

import android.content.Context;

import com.bumptech.glide.RequestManager;

import net.evvotec.sip.domain.interactors.call.ICallContactsInteractor;
import net.evvotec.sip.service.CallState;

public class UiCallFlip extends UiSingleCall {
    @Override // net.evvotec.sip.ui.model.UiSingleCall, net.evvotec.sip.ui.model.UiCall
    public final String getCallTitle() {
        return this.context.getString(2132017449);
    }

    @Override // net.evvotec.sip.ui.model.UiSingleCall, net.evvotec.sip.ui.model.UiCall
    public final String getSummary() {
        return this.context.getString(2132017449);
    }

    /**
     * Takes the same arguments as UiSingleCall and passes them straight through.
     */
    public UiCallFlip(Context context, int type, CallState callState, ICallContactsInteractor iCallContactsInteractor, UiCall.ICallDataLoadingListener iCallDataLoadingListener, RequestManager requestManager) {
        super(context, type, callState, iCallContactsInteractor, iCallDataLoadingListener, requestManager);
    }
}
