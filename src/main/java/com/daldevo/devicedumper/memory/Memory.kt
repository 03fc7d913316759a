/*
 * Interface with no members, implemented by AndroidMemory.
 */
package com.daldevo.devicedumper.memory

interface Memory {

}
