package com.alralio.serverlib.api;

import android.content.Context;

/**
 * The object and device services need a Context to build; the account service does not.
 */
public interface ServiceFactory {

    /** Get an instance of the object service. */
    ObjectService getObjectService(Context context);

    /** Get an instance of the account service. */
    AccountService getAccountService();

    /** Get an instance of the device service. */
    DeviceService getDeviceService(Context context);

}
