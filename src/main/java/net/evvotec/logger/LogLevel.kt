package net.evvotec.logger

/**
 * Severity levels passed to ILogger; OTHER covers any unmapped Android priority.
 */
enum class LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    OTHER
}
