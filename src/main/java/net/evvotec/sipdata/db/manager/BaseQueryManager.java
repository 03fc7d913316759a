/*
 * Builds SQL LIKE patterns from search text. Each pattern is lowercased and wrapped in %, and one
 * variant first strips whitespace and non-word characters.
 */
package net.evvotec.sipdata.db.manager;

import net.evvotec.sipdata.utils.TextUtil;

class BaseQueryManager {

    static String getSafeQuery(String search) {
        if (TextUtil.isEmpty(search)) {
            return "";
        }
        return "%" + search.toLowerCase() + "%";
    }

    static String getEscapedQuery(String search) {
        if (search == null) {
            search = "";
        }
        search = search.replaceAll("[\\s\\W]", "");

        return BaseQueryManager.getSafeQuery(search);
    }

}
