/*
 * Builds, once when the class loads, a shared, mutable list holding the class names of Logger,
 * ILogger and ILogger's DefaultImpls.
 */
package net.evvotec.sipdata.utils.log;

import java.util.ArrayList;

class LoggerHelper {

    public static final ArrayList LOGGER_CLASS_NAMES;

    static {
        LOGGER_CLASS_NAMES = new ArrayList();
        LOGGER_CLASS_NAMES.add(Logger.class.getName());
        LOGGER_CLASS_NAMES.add(ILogger.class.getName());
        LOGGER_CLASS_NAMES.add(ILogger.DefaultImpls.class.getName());
    }
}
