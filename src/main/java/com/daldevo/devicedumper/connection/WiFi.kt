/*
 * Interface with no members, implemented by AndroidWiFi.
 */
package com.daldevo.devicedumper.connection

interface WiFi {

}
