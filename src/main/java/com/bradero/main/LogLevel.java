package com.bradero.main;

/**
 * The level of a message passed to App.log by the services; App logs it as the LogType of the
 * same name.
 */
public enum LogLevel {
    LOG_TYPE_V,
    LOG_TYPE_D,
    LOG_TYPE_I,
    LOG_TYPE_W,
    LOG_TYPE_E
}
