/*
 * Routes RxJava callbacks of a BaseActivity into that activity, picked by kind: kinds 0, 2, 4 and
 * 6 log an error, 1 and 5 record feature flags, 3 reacts to a network change, and any other kind
 * marks the network inactive and logs. The consumer keeps no state of its own; it writes the
 * activity's fields and calls its logger, calling storage and network state holder.
 */
package net.evvotec.sip.ui;

import io.reactivex.rxjava3.functions.Consumer;

import net.evvotec.sip.data.datasource.storages.ICallingNetworkStorage;
import net.evvotec.sip.domain.model.feature.Feature;
import net.evvotec.sip.ui.fragments.CallFragment;

public final class BaseActivityConsumer implements Consumer {
    // selects which of the activity's callbacks this instance handles
    public final int kind;
    public final BaseActivity activity;

    public BaseActivityConsumer(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.activity = baseActivity;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        BaseActivity baseActivity = this.activity;
        switch (this.kind) {
            case 0: {
                Throwable throwable = (Throwable) obj;
                // Kind 0 logs with a context label naming the network-change subscription, unlike
                // the other error kinds.
                baseActivity.logger.errorWithContext(throwable, "BaseActivity.startListeningNetworkChanges$onError", null);
                return;
            }
            case 1: {
                Feature feature = (Feature) obj;
                boolean enabled = feature.isEnabled();
                // Kind 1 stores the external-call flag and, if a call screen with its fragment is
                // open, pushes the new value to it at once; otherwise only the stored flag
                // changes.
                baseActivity.externalCallAvailable = enabled;
                CallActivity callActivity = baseActivity.callActivity;
                if (callActivity != null) {
                    CallFragment callFragment = callActivity.callFragment;
                    if (callFragment != null) {
                        callFragment.updateExternalCallAvailability(enabled);
                    }
                }
                return;
            }
            case 2: {
                Throwable throwable = (Throwable) obj;
                baseActivity.logger.error(throwable, null);
                return;
            }
            case 3: {
                ICallingNetworkStorage callingStorage = baseActivity.callingStorage;
                // Kind 3 ignores the emitted value; any emission just tells the calling storage
                // that the network changed.
                callingStorage.onNetworkChanged();
                return;
            }
            case 4: {
                Throwable throwable = (Throwable) obj;
                baseActivity.logger.error(throwable, null);
                return;
            }
            case 5: {
                Feature feature = (Feature) obj;
                baseActivity.featureEnabled = feature.isEnabled();
                return;
            }
            case 6: {
                Throwable throwable = (Throwable) obj;
                baseActivity.logger.error(throwable, null);
                return;
            }
            default: {
                Throwable throwable = (Throwable) obj;
                // Any other kind first marks the network state inactive, then logs the error.
                baseActivity.networkStateHolder.setActive(false);
                baseActivity.logger.error(throwable, null);
                return;
            }
        }
    }
}
