package com.bradero.main;

/**
 * The level of a message passed to App.log, from verbose to "what a terrible failure".
 */
public enum LogType {
    LOG_TYPE_V,
    LOG_TYPE_D,
    LOG_TYPE_I,
    LOG_TYPE_W,
    LOG_TYPE_E,
    LOG_TYPE_WTF
}
