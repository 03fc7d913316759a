/*
 * Declares LogUtils as an empty class with no members.
 */
package net.evvotec.sipdata.utils.log

class LogUtils
