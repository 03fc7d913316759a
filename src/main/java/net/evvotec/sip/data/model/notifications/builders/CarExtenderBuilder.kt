/*
 * Declares a builder class that has no properties or methods.
 */
package net.evvotec.sip.data.model.notifications.builders

class CarExtenderBuilder()
