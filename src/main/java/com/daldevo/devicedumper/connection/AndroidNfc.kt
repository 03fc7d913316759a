/*
 * Implements Nfc, which declares no members, so this class has no body.
 */
package com.daldevo.devicedumper.connection

class AndroidNfc() : Nfc{

}
