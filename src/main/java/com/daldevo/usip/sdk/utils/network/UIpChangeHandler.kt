/*
 * Reacts to a changed network by re-running IP change handling on the endpoint in a coroutine,
 * rebuilding the stored extra transport around it. A run starts only if the library is
 * initialized. It closes the stored transport if the endpoint still lists its id, calls
 * handleIpChange, then builds a replacement from the stored settings and saves it. Each new
 * request cancels the previous jobs. A container coroutine awaits the work so that failures reach
 * the exception handler, which relaunches with a bounded attempt count. clear cancels both jobs
 * and resets the counter.
 */
package com.daldevo.usip.sdk.utils.network

import com.daldevo.usip.sdk.data.datasource.storage.TransportStorage
import com.daldevo.usip.sdk.domain.model.UEndpoint
import com.daldevo.usip.sdk.domain.model.UIpChangeParam
import com.daldevo.usip.sdk.domain.transport.TransportFactory
import com.daldevo.usip.sdk.utils.MethodRunner
import com.daldevo.usip.sdk.utils.log.SipLogger
import com.daldevo.usip.sdk.utils.log.ULogType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

/**
 * [IpChangeHandler] UIpChangeHandler class.
 *
 * Handles api [UEndpoint.handleIpChange] from pjsua2.
 *
 * In case of being called more than once, the previous attempt is cancelled
 * and the new one is started after a delay.
 **/
internal class UIpChangeHandler(
  private val endpoint: UEndpoint,
  private val transportFactory: TransportFactory,
  private val transportStorage: TransportStorage,
  private val scope: CoroutineScope,
  private val runner: MethodRunner,
  private val logger: SipLogger
) : IpChangeHandler {
  /**
   * Holds the work itself and is replaced on every launch, so only the newest run proceeds.
   */
  private var updateIpJob: Deferred<Unit>? = null
  /**
   * Has exceptionHandler in its context; awaiting updateIpJob there rethrows its failure so the
   * handler can retry.
   */
  private var containerJob: Job? = null
  /**
   * Reset to 0 for a new network and incremented at the start of each run, so it is 1 when the
   * first run fails.
   */
  private val attemptCount = AtomicInteger()
  /**
   * Failures seen with attempt 1 to 4 relaunch the job, so one network change gets at most five
   * runs before the final error log.
   */
  private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
    logger.warn(ULogType.SdkFeature.IpChange, "Handle ip change error")
    val attempt = attemptCount.get()
    if (attempt < 5) {
      logger.error(
        ULogType.SdkFeature.IpChange,
        msg = "Error during ip changes, current attempt = $attempt." +
          "\nTry one more time handle ip change.",
        throwable
      )
      // The counter is not reset here, so the relaunched run waits DELAY before working.
      createAndLaunchChangeIpJob()
    } else {
      logger.error(
        ULogType.SdkFeature.IpChange,
        msg = "Error during ip changes, current attempt = $attempt." +
          "\nIt's last attempt, can't handle ip change.",
        throwable
      )
    }
  }

  /**
   * Nothing to do on loss; the work happens when connectivity returns.
   */
  override fun onInternetLost() = Unit

  override fun onInternetConnected(isNetworkChanged: Boolean) {
    runner.execute {
      logger.info(ULogType.SdkFeature.IpChange,
        "IpChangeHandler onInternetConnected, isNetworkChanged = $isNetworkChanged")
      if (isNetworkChanged) {
        // Uses the same monitor as the @Synchronized methods, so the reset and relaunch cannot
        // interleave with clear or a handler-triggered retry.
        synchronized(this@UIpChangeHandler) {
          logger.info(ULogType.SdkFeature.IpChange, "handleChangeId")
          attemptCount.set(0)
          createAndLaunchChangeIpJob()
        }
      }
    }
  }

  @Synchronized
  private fun createAndLaunchChangeIpJob() {
    // Both previous jobs are cancelled before being replaced, so a pending retry is dropped in
    // favour of this request.
    containerJob?.cancel()
    updateIpJob?.cancel()
    val coroutineContext = scope.coroutineContext
    // This scope omits exceptionHandler, so a failure surfaces only through await in containerJob.
    updateIpJob = CoroutineScope(coroutineContext + CoroutineName("updateIpJob")).async {
      fun buildLogContext(handler: UIpChangeHandler, coroutineScope: CoroutineScope): String =
        "\nattempt = ${handler.attemptCount.get()}, contextInfo = ${coroutineScope.coroutineContext} "

      // States below PJSUA_STATE_INIT (2) mean the library isn't initialized
      if (endpoint.libGetState() < 2) {
        logger.info(ULogType.SdkFeature.IpChange, "Sdk isn't initialized. Can't handle ip changes.")
        return@async
      }
      logger.info(
        ULogType.SdkFeature.IpChange,
        "Start new job." + buildLogContext(this@UIpChangeHandler, this)
      )
      // The first run reads 0 and starts at once; a retry reads 1 or more and waits DELAY ms,
      // during which a newer request can cancel it.
      val previousAttemptCount = attemptCount.getAndIncrement()
      if (previousAttemptCount > 0) {
        delay(DELAY)
      }
      if (isActive) {
        val param = UIpChangeParam().apply {
          restartListener = false
          restartLisDelay = DELAY
        }

        // Closes the stored transport only if the endpoint still enumerates its id.
        val transport = transportStorage.get()
        if (transport != null) {
          logger.info(ULogType.SdkFeature.Transport, "Close additional transport")
          val transportEnum = endpoint.transportEnum()
          val exists = transportEnum.any {
            it == transport.id
          }
          if (exists) {
            endpoint.transportClose(transport.id)
          }
        }

        // Called with restartListener set to false.
        endpoint.handleIpChange(param)

        logger.info(ULogType.SdkFeature.Transport, "Recreate additional transport")
        // Storage is read again after the IP change; the replacement keeps the stored type, port,
        // public and bound addresses.
        val storedTransport = transportStorage.get()
        if (storedTransport != null) {
          transportStorage.save(
            transportFactory.create(
              endpoint,
              storedTransport.type,
              storedTransport.port,
              storedTransport.publicAddress,
              storedTransport.boundAddress
            )
          )
          // The old entry's config is deleted only after its replacement has been saved.
          storedTransport.config.delete()
        }
      } else {
        logger.info(
          ULogType.SdkFeature.IpChange,
          "Job was cancelled" + buildLogContext(this@UIpChangeHandler, this)
        )
      }
    }

    // await rethrows a failure of updateIpJob here, where exceptionHandler handles it.
    containerJob = CoroutineScope(scope.coroutineContext + CoroutineName("jobContainer") + exceptionHandler).launch {
      updateIpJob?.await()
    }
  }

  @Synchronized
  override fun clear() {
    containerJob?.cancel()
    containerJob = null
    updateIpJob?.cancel()
    updateIpJob = null
    attemptCount.set(0)
  }
}
