package com.alralio.serverlib.api;

import com.alralio.serverlib.model.Device;

import java.util.List;

/**
 * An interface for the DeviceService that manages registered and current devices.
 */
public interface DeviceService {

    /** Get the current device. */
    Device getCurrentDevice();

    /**
     * Get the registered devices.
     *
     * @param loadFromServer true if the server should be queried, false if the cache should be used
     * @return a list of registered devices for the user
     * @throws com.alralio.serverlib.api.ServerException
     */
    List<Device> getDevices(boolean loadFromServer) throws ServerException;

    /**
     * Register a new device.
     *
     * @param device the new device to register
     * @throws com.alralio.serverlib.api.ServerException
     */
    void registerDevice(Device device) throws ServerException;

    /**
     * Rename a registered device.
     *
     * @param device the registered device to rename
     * @param name the new name
     * @throws com.alralio.serverlib.api.ServerException
     */
    void renameDevice(Device device, String name) throws ServerException;

    /**
     * Does the device have an entry in the database?
     *
     * @param device the device to check
     * @throws com.alralio.serverlib.api.ServerException
     */
    boolean isRegistered(Device device) throws ServerException;

}
