/*
 * Keeps the given exception as its cause, and takes its message from that cause's toString().
 */
package sdk.pendo.io.errors

class WrappedException(originalException: Exception) : Exception(originalException)
