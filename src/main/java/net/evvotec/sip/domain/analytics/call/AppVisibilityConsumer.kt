/*
 * A private RxJava Consumer of AppVisibility whose accept returns without using the value.
 */
package net.evvotec.sip.domain.analytics.call

import io.reactivex.rxjava3.functions.Consumer

import net.evvotec.sip.domain.model.application.AppVisibility

private class AppVisibilityConsumer() :
    Consumer<AppVisibility> {

    override fun accept(appVisibility: AppVisibility) {
    }

}
