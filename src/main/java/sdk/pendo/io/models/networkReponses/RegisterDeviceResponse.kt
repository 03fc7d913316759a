/*
 * Holds a device registration result whose mutable fields default to 0 or null.
 */
package sdk.pendo.io.models.networkReponses

data class RegisterDeviceResponse(var id: Int = 0,
                                  var errorId: Int = 0,
                                  var errorMessage: String? = null)
