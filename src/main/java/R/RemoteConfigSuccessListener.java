/*
 * Adapts a Play services task success callback to one of two targets chosen by kind: kind 0 hands
 * the result to a SmartReplySuccessHandler, and any other kind passes a RemoteConfigManager and
 * the result to RemoteConfigManager.b.
 */
package R;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.perf.config.RemoteConfigManager;

public final class RemoteConfigSuccessListener implements OnSuccessListener {
    public final Object target;
    public final int kind;

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        // Every kind other than 0 takes the default branch, so the target must be a
        // RemoteConfigManager and the result a Boolean, or the casts throw ClassCastException.
        switch (this.kind) {
            case 0:
                ((SmartReplySuccessHandler) this.target).invoke(obj);
                return;
            default:
                RemoteConfigManager.b((RemoteConfigManager) this.target, (Boolean) obj);
                return;
        }
    }

    public RemoteConfigSuccessListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
