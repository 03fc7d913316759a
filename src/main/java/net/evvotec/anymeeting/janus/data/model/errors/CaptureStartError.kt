/*
 * An exception raised when capture fails to start; it wraps the underlying cause.
 */
package net.evvotec.anymeeting.janus.data.model.errors

public class CaptureStartError(th: Throwable?) : Exception(th)
