/*
 * Interface with no members, usable only as a type.
 */
package net.evvotec.sip.utils.log

interface IUncaughtExceptionHandler
