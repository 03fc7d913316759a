/*
 * A socket failure with the fixed message "Not connected", no cause and code 0.
 */
package net.evvotec.anymeeting.janus.data.model.errors

public class SocketConnectionException : SocketException("Not connected")
