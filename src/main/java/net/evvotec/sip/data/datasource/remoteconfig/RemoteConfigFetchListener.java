/*
 * Handles the end of a remote-config fetch. On success it logs whether the config changed, logging
 * the full config state when it did, and pushes the Boolean change flag into the config's change
 * processor. On failure it only logs and emits nothing.
 */
package net.evvotec.sip.data.datasource.remoteconfig;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class RemoteConfigFetchListener implements OnCompleteListener<Boolean> {
    public final RemoteConfig remoteConfig;

    public RemoteConfigFetchListener(RemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<Boolean> task) {
        RemoteConfig remoteConfig = this.remoteConfig;
        if (task.isSuccessful()) {
            Boolean bool = (Boolean) task.getResult();
            remoteConfig.getLogger().d("fetch success, result = " + bool, null);
            if (bool.booleanValue()) {
                remoteConfig.logConfigState("Remote config has changes. New config state:");
            } else {
                remoteConfig.getLogger().d("Remote config hasn't changed", null);
            }
            // The flag is emitted for both true and false results, so subscribers see every
            // successful fetch and not only the ones that changed the config.
            remoteConfig.configChangeProcessor.onNext(bool);
            return;
        }
        remoteConfig.getLogger().d("fetch fail, result", null);
    }
}
