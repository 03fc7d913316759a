/*
 * Declares an empty class with no members, state or behaviour.
 */
package net.evvotec.sip.utils.network

class NetworkNameResolver
