/*
 * An IllegalStateException subclass that carries only a message and no cause.
 */
package sdk.pendo.io.errors

class ConfigStateException(message: String) : IllegalStateException(message)
