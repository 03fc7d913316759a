/*
 * Holds the JSON key names and fixed values used in Janus messages.
 */
package net.evvotec.anymeeting.janus.data.model.janus

// Payload keys
const val JANUS = "janus"
const val OPAQUE_ID = "opaque_id"
const val PLUGIN_DATA = "plugindata"
const val PLUGIN_HANDLE_ID = "handle_id"
const val PLUGIN_SESSION_ID = "session_id"

// Predefined values
const val ACK = "ack"
