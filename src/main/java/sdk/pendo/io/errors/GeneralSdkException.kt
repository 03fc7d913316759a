/*
 * A plain Exception subclass that carries a message and no cause.
 */
package sdk.pendo.io.errors

class GeneralSdkException(message: String) : Exception(message)
