// Stand-in for the pjsua2 SIP stack (not served by any registry): minimum, maximum, mean and last
// value of a measured quantity.
package org.pjsip.pjsua2;

public class MathStat {
  int min;
  int max;
  int mean;
  int last;

  /** All four values equal to the one measured value. */
  MathStat(int value) {
    min = value;
    max = value;
    mean = value;
    last = value;
  }

  public int getMin() {
    return min;
  }

  public int getMax() {
    return max;
  }

  public int getMean() {
    return mean;
  }

  public int getLast() {
    return last;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
