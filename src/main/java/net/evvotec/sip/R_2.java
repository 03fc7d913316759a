/*
 * Holds resource identifier tables. Every nested resource class is empty except styleable, which
 * keeps int arrays of attribute ids. All values are constants, set when the class loads, and
 * nothing here changes them.
 */
package net.evvotec.sip;

public final class R_2 {

    public static final class anim {
    }

    public static final class animator {
    }

    public static final class array {
    }

    public static final class attr {
    }

    public static final class bool {
    }

    public static final class color {
    }

    public static final class dimen {
    }

    public static final class drawable {
    }

    public static final class font {
    }

    public static final class id {
    }

    public static final class integer {
    }

    public static final class interpolator {
    }

    public static final class layout {
    }

    public static final class menu {
    }

    public static final class mipmap {
    }

    public static final class navigation {
    }

    public static final class plurals {
    }

    public static final class raw {
    }

    public static final class string {
    }

    public static final class style {
    }

    /**
     * Each array lists attribute ids in a fixed order. Code that reads styled attributes through
     * one of these arrays gets each value at that id's index, so reordering or inserting an id
     * shifts every later index. For example, in the two-element idsPair, the second id is read at
     * index 1.
     */
    public static final class styleable {
        public static final int[] idsPair = {2130968624, 2130968645};
        public static final int[] idsTen = {2130968733, 2130968735, 2130968810, 2130968811, 2130968965, 2130968966, 2130969278, 2130969279, 2130969558, 2130969817};
        public static final int[] idsTriple = {2130969008, 2130969113, 2130969544};
        public static final int[] idsSingleA = {2130968830};
        public static final int[] idsTripleB = {2130969217, 2130969226, 2130969227};
        public static final int[] idsThirteen = {16842927, 2130968638, 2130968644, 2130969176, 2130969237, 2130969243, 2130969301, 2130969723, 2130969724, 2130969789, 2130970016, 2130970116, 2130970384};
        public static final int[] idsSingleB = {2130969820};
        public static final int[] idsFive = {2130969019, 2130969565, 2130969709, 2130970035, 2130970036};
        public static final int[] idsSingleC = {2130968617};
        public static final int[] idsTwentySeven = {2130970085, 2130970086, 2130970087, 2130970088, 2130970089, 2130970090, 2130970091, 2130970092, 2130970093, 2130970094, 2130970095, 2130970096, 2130970097, 2130970098, 2130970099, 2130970100, 2130970101, 2130970102, 2130970103, 2130970104, 2130970105, 2130970106, 2130970108, 2130970109, 2130970111, 2130970112, 2130970113};
        public static final int[] idsSingleD = {2130969116};
        public static final int[] idsSingleE = {2130968829};
    }

    public static final class transition {
    }

    public static final class xml {
    }
}
