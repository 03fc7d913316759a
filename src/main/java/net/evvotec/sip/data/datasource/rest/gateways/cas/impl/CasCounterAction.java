/*
 * RxJava Action that lowers one of the service's two in-flight counters and refreshes its
 * notification. counterType 0 decrements the upload count, and any other value decrements the
 * download count.
 */
package net.evvotec.sip.data.datasource.rest.gateways.cas.impl;

import io.reactivex.rxjava3.functions.Action;

public final class CasCounterAction implements Action {
    public final int counterType;
    public final CasGatewayService service;

    public CasCounterAction(CasGatewayService casGatewayService, int counterType) {
        this.counterType = counterType;
        this.service = casGatewayService;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        switch (this.counterType) {
            case 0: {
                CasGatewayService casGatewayService = this.service;
                // decrementAndGet returns the new value. For example, with 3 uploads and 1
                // download in flight, this passes 2 and 1 to updateNotification.
                casGatewayService.updateNotification(casGatewayService.getUploadsCount().decrementAndGet(), casGatewayService.getDownloadsCount().get());
                return;
            }
            default: {
                CasGatewayService casGatewayService = this.service;
                casGatewayService.updateNotification(casGatewayService.getUploadsCount().get(), casGatewayService.getDownloadsCount().decrementAndGet());
                return;
            }
        }
    }
}
