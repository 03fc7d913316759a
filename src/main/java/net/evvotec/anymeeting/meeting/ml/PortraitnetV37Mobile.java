/*
 * Outputs is a non-static inner class, so creating one needs a PortraitnetV37Mobile instance.
 */
package net.evvotec.anymeeting.meeting.ml;

public final class PortraitnetV37Mobile {

    public class Outputs {
    }
}
