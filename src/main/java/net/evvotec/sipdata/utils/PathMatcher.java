/*
 * Maps path prefixes to integer ids and returns the id of a registered prefix that the given path
 * starts with, or -1 for an empty path or no match.
 */
package net.evvotec.sipdata.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PathMatcher {

    private Map<String, Integer> mPaths = new HashMap<>();

    public void addPath(String path, int id) {
        mPaths.put(path, id);
    }

    /**
     * HashMap order is unspecified, so when several prefixes match, e.g. a and ab for ab/1, which
     * id is returned is not defined.
     */
    public int match(String path) {
        if (TextUtil.isEmpty(path)) {
            return -1;
        }
        Set<Map.Entry<String, Integer>> entrySet = mPaths.entrySet();
        for (Map.Entry<String, Integer> pathEntry: entrySet) {
            if (path.startsWith(pathEntry.getKey())) {
                return pathEntry.getValue();
            }
        }
        return -1;
    }
}
