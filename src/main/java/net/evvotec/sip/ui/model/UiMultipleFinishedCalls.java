/*
 * A UiCall for a group of finished calls that carries no call data of its own. Every text getter
 * returns null, the id, state and type getters return 0, and updateCalls reports false without
 * reading its list. Only getMode, which returns 3, and the constructor, which passes all arguments
 * to UiCall, add behaviour of their own.
 */
package net.evvotec.sip.ui.model;

import android.content.Context;

import com.bumptech.glide.RequestManager;

import java.util.List;

import net.evvotec.sip.domain.interactors.call.ICallContactsInteractor;

public class UiMultipleFinishedCalls extends UiCall {
    @Override // net.evvotec.sip.ui.model.UiCall
    public final int getMode() {
        return 3;
    }

    @Override
    public final void clearMergedState() {
    }

    @Override // net.evvotec.sip.ui.model.UiCall
    public final int getCallType() {
        return 0;
    }

    @Override // net.evvotec.sip.ui.model.UiCall
    public final String getCallTitle() {
        return null;
    }

    @Override // net.evvotec.sip.ui.model.UiCall
    public final String getDetail() {
        return null;
    }

    @Override // net.evvotec.sip.ui.model.UiCall
    public final String getDisplayName() {
        return null;
    }

    @Override // net.evvotec.sip.ui.model.UiCall
    public final int getFirstCallId() {
        return 0;
    }

    @Override // net.evvotec.sip.ui.model.UiCall
    public final int getFirstCallState() {
        return 0;
    }

    @Override // net.evvotec.sip.ui.model.UiCall
    public final String getJoinedNames() {
        return null;
    }

    @Override // net.evvotec.sip.ui.model.UiCall
    public final String getSummary() {
        return null;
    }

    @Override // net.evvotec.sip.ui.model.UiCall
    public final String getExtra() {
        return null;
    }

    @Override // net.evvotec.sip.ui.model.UiCall
    public final void resetState() {
    }

    @Override // net.evvotec.sip.ui.model.UiCall
    public final boolean updateCalls(List list) {
        return false;
    }

    public UiMultipleFinishedCalls(Context context, int type, ICallContactsInteractor iCallContactsInteractor, UiCall.ICallDataLoadingListener iCallDataLoadingListener, RequestManager requestManager) {
        super(context, type, iCallContactsInteractor, iCallDataLoadingListener, requestManager);
    }
}
