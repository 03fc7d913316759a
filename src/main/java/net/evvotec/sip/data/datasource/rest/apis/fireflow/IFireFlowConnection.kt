/*
 * Empty marker interface shared by connection classes and the connection state type.
 */
package net.evvotec.sip.data.datasource.rest.apis.fireflow

interface IFireFlowConnection
