/*
 * An empty abstract receiver that only inherits the shared action logging.
 */
package com.alralio.commons.receivers;

public abstract class GenericWakeLockBroadcastReceiver extends
        GenericBroadcastReceiver {
}
