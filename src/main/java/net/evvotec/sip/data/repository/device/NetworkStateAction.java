/*
 * Stops network change listening on a NetworkRepository when run as an RxJava Action. Both modes
 * call stopListeningNetworkChanges, so the mode value does not change the outcome.
 */
package net.evvotec.sip.data.repository.device;

import io.reactivex.rxjava3.functions.Action;

public final class NetworkStateAction implements Action {
    public final int mode;
    public final NetworkRepository repository;

    public NetworkStateAction(NetworkRepository networkRepository, int i) {
        this.mode = i;
        this.repository = networkRepository;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                NetworkRepository networkRepository = this.repository;
                int i = NetworkRepository.$stable;
                networkRepository.stopListeningNetworkChanges();
                return;
            default:
                NetworkRepository networkRepository2 = this.repository;
                int i2 = NetworkRepository.$stable;
                networkRepository2.stopListeningNetworkChanges();
                return;
        }
    }
}
