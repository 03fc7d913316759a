/*
 * Unique work name under which FcmRegistrationWorker chains its registration requests.
 */
package net.evvotec.sip.workers

internal const val FCM_REGISTRATION_JOB = "net.evvotec.sip.workers.job_registration"
