package net.evvotec.sip.ui.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

import net.evvotec.sip.domain.interactors.call.ICallContactsInteractor;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

/**
 * Base of the call models shown by the call screens. Single calls answer the getters named after
 * one call (getCallId, getStatusText, ...); merged calls answer the getters named after their
 * members (getFirstCallId, getCallTitle, ...). The first set falls back to the second here, so
 * each screen may read either.
 */
public abstract class UiCall {

    /** Told when a call's contact name or avatar has been loaded. */
    public interface ICallDataLoadingListener {
        void onCallDataLoaded(UiCall call);

        default void onDataLoaded(UiCall call) {
            onCallDataLoaded(call);
        }
    }

    public final Context context;
    public final int callType;
    public final ICallContactsInteractor interactor;
    public final ICallDataLoadingListener loadingListener;
    public final RequestManager manager;
    public final Logger logger = LoggerFactory.createLogger(AppSoftwareLevel.UI.View.INSTANCE, AppFeature.User.Calls.INSTANCE);

    public String title;
    public String subtitle;
    public Bitmap avatar;
    public int placeholder;

    public UiCall(Context context, int type, ICallContactsInteractor interactor, ICallDataLoadingListener listener, RequestManager manager) {
        this.context = context;
        this.callType = type;
        this.interactor = interactor;
        this.loadingListener = listener;
        this.manager = manager;
    }

    public String buildTitle() {
        return getTitleText();
    }

    public String buildSubtitle() {
        return getStatusText();
    }

    public Bitmap createAvatar() {
        return getAvatarBitmap();
    }

    public int createPlaceholder() {
        return getIconResId();
    }

    public int getCallType() {
        return this.callType;
    }

    // Member-named getters; merged calls override these.

    public String getDisplayName() {
        return null;
    }

    public String getCallTitle() {
        return null;
    }

    public String getDetail() {
        return null;
    }

    public String getExtra() {
        return null;
    }

    public String getJoinedNames() {
        return getDisplayName();
    }

    public String getSummary() {
        return getJoinedNames();
    }

    public int getFirstCallId() {
        return 0;
    }

    public int getFirstCallState() {
        return 0;
    }

    public int getIconResId() {
        return getDefaultAvatarResId();
    }

    public List getCallStates() {
        return new ArrayList();
    }

    public boolean updateCalls(List list) {
        return false;
    }

    public void resetState() {
    }

    public void clearMergedState() {
    }

    // Call-named getters; single calls override these.

    public String getTitleText() {
        return getDisplayName();
    }

    public String getStatusText() {
        return getCallTitle();
    }

    public String getSecondaryText() {
        return getDetail();
    }

    public String getTertiaryText() {
        return getExtra();
    }

    /** The tertiary text is the call's diversion name, which holds the forward reason. */
    public String getCallForwardReason() {
        return getTertiaryText();
    }

    public String getNumber() {
        return null;
    }

    public int getCallId() {
        return getFirstCallId();
    }

    public int getCallStatus() {
        return getFirstCallState();
    }

    public int getCallCount() {
        return getCallStates().size();
    }

    public int getDefaultAvatarResId() {
        return 0;
    }

    public Bitmap getAvatarBitmap() {
        return null;
    }

    public boolean updateCallStates(List list) {
        return updateCalls(list);
    }

    public void release() {
        resetState();
    }

    public void cancelLoading() {
        clearMergedState();
    }

    // Names the call screen reads.

    /** 0 for one call, 1 for calls shown as one, 3 for several ended calls. */
    public int getMode() {
        return 0;
    }

    public String getInfo() {
        return this.subtitle;
    }

    public void setInfo(String info) {
        this.subtitle = info;
    }

    /** The status line built anew, so a running duration is current. */
    public String getInfoWithDuration() {
        return buildSubtitle();
    }

    public int getStatus() {
        return getCallStatus();
    }

    public Bitmap getImage() {
        return getAvatarBitmap();
    }

    public int getDefaultImageRes() {
        return getIconResId();
    }

    /** The loaded avatars of the calls shown as one. */
    public List<Bitmap> getImages() {
        return (List<Bitmap>) getCallStates();
    }

    public void reset() {
        release();
    }
}
