package net.evvotec.sip.domain.repository.heap

/**
 * Every operation returns a Boolean outcome, and the property methods take only a name, with no
 * value.
 */
interface IHeapRepository {

    /**
     * Initialize the Heap SDK
     */
    fun initialize(): Boolean

    /**
     * Check whether the SDK is initialized
     */
    fun isInitialized(): Boolean

    /**
     * Track the event name in the current session
     */
    fun trackEvent(eventName: String): Boolean

    /**
     * Set the property of the identified user
     */
    fun setUserProperty(propName: String): Boolean

    /**
     * Add a property to the event
     */
    fun addEventProperty(propName: String): Boolean

    /**
     * Remove previously set in the current session user property
     */
    fun removeUserProperty(propName: String): Boolean
}
