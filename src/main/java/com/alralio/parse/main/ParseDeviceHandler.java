/*
 * Serves the device list from the Parse "devices" class and edits those records. getDevices runs a
 * blocking query and replaces a map from each record's deviceId to its Parse object; renameDevice,
 * registerDevice and isRegistered only work on objects held in that map, so getDevices must have
 * run first and returned the device in question. The query and the saves block, so these calls
 * belong off the main thread.
 */
package com.alralio.parse.main;

import android.content.Context;
import android.util.Log;

import com.alralio.serverlib.model.Device;
import com.alralio.serverlib.api.DeviceService;
import com.alralio.serverlib.api.ErrorCode;
import com.alralio.serverlib.api.ServerException;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParseDeviceHandler implements DeviceService {

    private Context context;
    /**
     * Keyed by the deviceId field and replaced as a whole on each successful getDevices, so
     * devices missing from the latest result can no longer be found.
     */
    private Map<String,ParseObject> cachedObjects = new HashMap<>();

    @Override
    public List<Device> getDevices(boolean associatedToUser) throws ServerException {

        // Create the query
        ParseQuery query = ParseQuery.getQuery("devices");

        // When true, only records whose associatedUser is the current Parse user are returned;
        // otherwise every device record the query can see.
        if(associatedToUser){
            ParseUser user = ParseUser.getCurrentUser();
            query.whereEqualTo("associatedUser", user);
        }

        List<ParseObject> objects = new ArrayList<>();

        // Retrieve data objects from the server
        try {
            objects = query.find();
        } catch (ParseException e) {
            // A failed query leaves the previous cache untouched, because the map is only rebuilt
            // after find succeeds.
            throw new ServerException(ParseErrorMapper.toErrorCode(e),
                    "Error retrieving device list ("+ e.getCode() +"): " + e.getMessage());
        }

        cachedObjects = new HashMap<>();

        List<Device> result = new ArrayList<>();
        for(ParseObject obj : objects){
            // Two records with the same deviceId keep only the later one in the map, though both
            // appear in the returned list.
            cachedObjects.put(obj.getString("deviceId"), obj);
            result.add(new ParseDeviceInfo(obj));
        }

        return result;
    }

    @Override
    public Device getCurrentDevice() {

        // Built from the local installation with no server call.
        ParseInstallation installation = ParseInstallation.getCurrentInstallation();
        return new ParseDeviceInfo(installation);
    }

    @Override
    public void renameDevice(Device device, String name) throws ServerException {

        // Look up the cached server object
        ParseObject cachedObject = cachedObjects.get(device.getId());

        // The lookup uses the device's id, which must match a deviceId cached by getDevices.
        if(cachedObject == null){
            throw new ServerException(ErrorCode.ERROR_OBJECT_NOT_FOUND, "DeviceHandler - Server object must be cached.");
        }

        try {
            // The new name is saved synchronously; on failure the Parse code is mapped to an
            // ErrorCode and wrapped in a ServerException.
            cachedObject.put("deviceName", name);
            cachedObject.save();

            device = new ParseDeviceInfo(cachedObject);
            Log.v("parse.DeviceHandler", "Object saved successfully. Id " + cachedObject.getObjectId());
        } catch (ParseException e) {
            throw new ServerException(ParseErrorMapper.toErrorCode(e),
                    "Error saving ServerObject ("+ e.getCode() +"): " + e.getMessage());
        }
    }

    @Override
    public void registerDevice(Device device) throws ServerException {

        // Look up the cached server object
        ParseObject cachedObject = cachedObjects.get(device.getId());

        if(cachedObject == null){
            throw new ServerException(ErrorCode.ERROR_OBJECT_NOT_FOUND, "DeviceHandler - Server object must be cached.");
        }

        try{
            // Sets isDeleted to true on the cached record and saves it synchronously.
            cachedObject.put("isDeleted", true);
            cachedObject.save();

            Log.v("parse.DeviceHandler", "Object marked as deleted successfully. Id " + cachedObject.getObjectId());
        }catch(ParseException e){
            throw new ServerException(ParseErrorMapper.toErrorCode(e),
                    "Error marking ServerObject ("+ e.getCode() +") as deleted: " + e.getMessage());
        }
    }

    @Override
    public boolean isRegistered(Device device) throws ServerException {

        // Look up the cached server object
        ParseObject cachedObject = cachedObjects.get(device.getId());

        if(cachedObject == null){
            throw new ServerException(ErrorCode.ERROR_OBJECT_NOT_FOUND, "DeviceHandler - Server object must be cached.");
        }

        boolean isRegistered = false;

        // Returns the stored isDeleted flag, or false when the record has no such field.
        if(cachedObject.has("isDeleted")) {
            isRegistered = cachedObject.getBoolean("isDeleted");
        }

        return isRegistered;
    }

    public void setContext(Context context){
        this.context = context;
    }
}
