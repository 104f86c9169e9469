/*
 * Wraps a Parse record as the app's Device model. An installation record uses its own object id as
 * the device id, while any other record reads the id from its deviceId field.
 */
package com.alralio.parse.main;

import android.text.TextUtils;

import com.alralio.serverlib.model.Device;
import com.parse.ParseInstallation;
import com.parse.ParseObject;

/**
 * Device backed by a ParseObject
 */
public class ParseDeviceInfo extends Device {

	private final ParseObject parseObject;
	
	public ParseDeviceInfo(ParseObject obj) {
		parseObject = obj;
	}

	@Override
	public String getId() {
		if (parseObject instanceof ParseInstallation) {
			return parseObject.getObjectId();
		} else {
			return parseObject.getString("deviceId");
		}
	}

	@Override
	public String getInstallationId() {
		return parseObject.getString("installationId");
	}

	@Override
	public String getName() {
		String name = parseObject.getString("deviceName");
		// An empty or missing deviceName falls back to the name the base Device class gives.
		if (TextUtils.isEmpty(name)) {
			return super.getName();
		} else {
			return name;
		}
	}
}
