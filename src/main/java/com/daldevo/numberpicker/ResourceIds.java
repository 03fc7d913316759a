/*
 * Groups nested resource-id holder classes, all empty except styleable, which holds a fixed array
 * of ten int ids.
 */
package com.daldevo.numberpicker;

public final class ResourceIds {
    public static final class attr {
    }

    public static final class color {
    }

    public static final class drawable {
        
    }

    public static final class id {
        
    }

    public static final class layout {
        
    }

    public static final class styleable {
        /**
         * Entries stay in one fixed order, so any lookup by index into this array depends on their
         * positions.
         */
        public static final int[] styleableIds = {
                2130969303,
                2130969304,
                2130969305,
                2130969306,
                2130969307,
                2130969879,
                2130969880,
                2130969881,
                2130970017,
                2130970390,
        };
        
    }
    
    public static final class style {
        
    }
}
