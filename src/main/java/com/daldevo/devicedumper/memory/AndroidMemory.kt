/*
 * Implements Memory, which declares no members, so this class has no body.
 */
package com.daldevo.devicedumper.memory

class AndroidMemory : Memory{
}
