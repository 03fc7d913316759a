/*
 * Abstract base that passes type, message and optional data unchanged to NodeSocketRequest.
 */
package net.evvotec.anymeeting.janus.data.model.node

abstract class NodeClientEvent<T>(
    type: String,
    message: String,
    data: Any?
  ) : NodeSocketRequest<T>(type, message, data)
