/*
 * Declares a singleton object with no members, state or behavior.
 */
package net.evvotec.anymeeting.janus.data.model.mapper

object ConnectionMapper
