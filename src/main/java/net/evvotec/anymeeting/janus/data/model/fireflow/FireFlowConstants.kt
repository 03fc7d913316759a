/*
 * Declares an empty class; it holds no fields, constants or methods.
 */
package net.evvotec.anymeeting.janus.data.model.fireflow

public class FireFlowConstants
