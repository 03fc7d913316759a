/*
 * Lazy holders for the single, computation and io RxJava 3 schedulers, each resolved on first
 * access.
 */
package net.evvotec.sip.utils.rx

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

object RxSchedulers {
    val firstLazy = lazy { Schedulers.single() }
    val secondLazy : Lazy<Scheduler> = lazy { Schedulers.computation() }
    val thirdLazy = lazy { Schedulers.io() }
}
