/*
 * Declares an empty class with no members, state or behavior.
 */
package net.evvotec.anymeeting.janus.data.model.mapper

class NetworkMapper
