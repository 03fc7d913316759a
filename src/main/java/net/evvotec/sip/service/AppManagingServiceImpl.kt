/*
 * Declares a class with no constructor parameters, members or behaviour.
 */
package net.evvotec.sip.service

class AppManagingServiceImpl
