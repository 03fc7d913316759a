/*
 * Groups resource ids by resource kind in nested classes. Only styleable holds values: thirteen
 * int arrays. Every other nested class is empty.
 */
package net.evvotec.anymeeting.meeting;

/**
 * Resource IDs of library project.
 */
public final class ResourceIds {

  public static final class string {
  }

  public static final class drawable {
  }

  public static final class layout {
  }

  public static final class xml {
  }

  public static final class raw {
  }

  public static final class id {
  }

  public static final class attr {
  }

  /**
   * Unlike the other kinds, each member here is an int array rather than a single id. The entries
   * in every array shown run in ascending numeric order.
   */
  public static final class styleable {
    /**
     * Two entries; attrIdsEleventh and attrIdsTwelfth are the other two-entry arrays.
     */
    public static final int[] attrIdsFirst = {
            2130968578, 2130968579
    };
    /**
     * Thirteen consecutive values with no gaps, the longest array here.
     */
    public static final int[] attrIdsSecond = {
            2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715,
            2130968716, 2130968717, 2130968718, 2130968719, 2130968720
    };
    public static final int[] attrIdsThird = {
            2130968700, 2130968701, 2130968702, 2130968703, 2130969945
    };
    public static final int[] attrIdsFourth = {
            2130969015, 2130969016, 2130969017
    };
    public static final int[] attrIdsFifth = {
            2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101
    };
    /**
     * Seven ascending values with gaps between the first three.
     */
    public static final int[] attrIdsSixth = {
            2130969288, 2130969291, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297
    };
    public static final int[] attrIdsSeventh = {
            2130969832, 2130969833, 2130969834, 2130969835, 2130969836, 2130969837
    };
    public static final int[] attrIdsEighth = {
            2130969850, 2130969851, 2130969852, 2130969853, 2130969854, 2130969855
    };
    public static final int[] attrIdsNinth = {
            2130969893, 2130969894, 2130969895, 2130969896
    };
    /**
     * A run of four consecutive values followed by three larger ones.
     */
    public static final int[] attrIdsTenth = {
            2130968629, 2130968630, 2130968631, 2130968632, 2130969944, 2130970114, 2130970115
    };
    public static final int[] attrIdsEleventh = {
            2130970294, 2130970295
    };
    public static final int[] attrIdsTwelfth = {
            2130970254, 2130970255
    };
    public static final int[] attrIdsThirteenth = {
            2130970393, 2130970394, 2130970395
    };
  }

  public static final class anim {
  }

  public static final class animator {
  }

  public static final class array {
  }

  public static final class menu {
  }

  public static final class navigation {
  }

  public static final class interpolator {
  }

  public static final class color {
  }

  public static final class plurals {
  }

  public static final class bool {
  }

  public static final class dimen {
  }

  public static final class font {
  }

  public static final class style {
  }

  public static final class integer {
  }
}
