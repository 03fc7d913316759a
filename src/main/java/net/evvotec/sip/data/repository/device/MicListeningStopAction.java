/*
 * Releases one listener's hold on a MicRepository's microphone level source when run as an RxJava
 * Action. Both modes do the same work: decrement the shared listener count and, only when it
 * reaches zero, log, stop the source and drop it.
 */
package net.evvotec.sip.data.repository.device;

import io.reactivex.rxjava3.functions.Action;

import net.evvotec.sip.data.datasource.device.mic.IMicLevelSource;
import net.evvotec.sipdata.utils.log.ILogger;

public final class MicListeningStopAction implements Action {
    public final int mode;
    public final MicRepository repository;

    public MicListeningStopAction(MicRepository micRepository, int i) {
        this.mode = i;
        this.repository = micRepository;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                MicRepository micRepository = this.repository;
                // This is reference counting. With two listeners, the first run takes the count
                // from 2 to 1 and the source keeps running; the second run takes it to 0 and stops
                // it. The atomic decrementAndGet means only one concurrent run can observe zero.
                if (micRepository.listenerCount.decrementAndGet() == 0) {
                    ((ILogger) micRepository.logger.getValue()).d("Stopping mic listening", null);
                    IMicLevelSource iMicLevelSource = micRepository.micLevelSource;
                    if (iMicLevelSource != null) {
                        // The null check covers the case where no source was ever set.
                        iMicLevelSource.stopListening();
                    }
                    // Clearing the field after stopping leaves the repository holding no stopped
                    // source.
                    micRepository.micLevelSource = null;
                    return;
                }
                return;
            default:
                MicRepository micRepository2 = this.repository;
                if (micRepository2.listenerCount.decrementAndGet() == 0) {
                    ((ILogger) micRepository2.logger.getValue()).d("Stopping mic listening", null);
                    IMicLevelSource iMicLevelSource2 = micRepository2.micLevelSource;
                    if (iMicLevelSource2 != null) {
                        iMicLevelSource2.stopListening();
                    }
                    micRepository2.micLevelSource = null;
                    return;
                }
                return;
        }
    }
}
