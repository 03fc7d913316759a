/*
 * Holds one shared, mutable list of three two-letter region codes, filled once when the class
 * loads.
 */
package net.evvotec.sipdata.utils.constants;

import java.util.ArrayList;

public class Constants {

    public static final ArrayList COUNTRY_CODES = new ArrayList();

    static {
        COUNTRY_CODES.add("US");
        COUNTRY_CODES.add("PR");
        COUNTRY_CODES.add("CA");
    }
}
