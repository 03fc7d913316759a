/*
 * An empty mapper type with only a companion object; DeltaMapper takes one as its constructor
 * argument.
 */
package net.evvotec.sip.data.delta

class DeltaOpAttributeMapper {

    companion object
}
