/*
 * Groups attribute resource IDs into the static int arrays a to e under styleable, while attr has
 * no members.
 */
package androidx.navigation.common;

public final class R_2 {

    public static final class attr {
    }

    public static final class styleable {
        /**
         * Entries mix symbolic R.attr references with literal resource ID numbers, and an
         * attribute's position in an array is its index.
         */
        public static final int[] a = {androidx.navigation.common.R.attr.id, 2130969053, 2130969129, 2130969142, 2130969361, 2130969791, 2130969792, 2130969793, 2130969794, 2130969795, 2130969848};
        public static final int[] b = {androidx.navigation.common.R.attr.name, androidx.navigation.common.R.attr.defaultValue, 2130968657, 2130969708};
        public static final int[] c = {16844014, 2130968580, 2130969560, 2130970375};
        public static final int[] d = {2130970037};
        public static final int[] e = {16842753, androidx.navigation.common.R.attr.id, 2130969860};
    }
}
