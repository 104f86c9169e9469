/*
 * Stores app Records as Parse objects and reads them back. Queries and saves turn each ParseObject
 * into a Record (ServerObject) built from its field JSON. Writes copy a Record's JSON into a
 * ParseObject, then set an ACL and an associatedUser field that depend on the record's access
 * level. A process-wide LRU cache keyed by (class name, object id) holds every object that was
 * queried or saved. Later saves update the cached instance in place, and deleteObject works only
 * on an object already in the cache. Deletion is soft: the isDeleted field is set to true and the
 * object is saved.
 */
package com.alralio.parse.main;

import android.content.Context;
import android.support.v4.util.LruCache;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.Log;

import com.alralio.serverlib.api.ErrorCode;
import com.alralio.serverlib.api.Installation;
import com.alralio.serverlib.api.ObjectService;
import com.alralio.serverlib.api.ServerException;
import com.alralio.serverlib.callback.ResultCallback;
import com.alralio.serverlib.model.AccessLevel;
import com.alralio.serverlib.model.Record;
import com.alralio.serverlib.model.ServerObject;
import com.alralio.serverlib.model.User;
import com.parse.GetCallback;
import com.parse.ParseACL;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseObjectHandler implements ObjectService {

	/**
	 * Monitor held around writes to the shared cache in cacheObject.
	 */
	private static final Object lock = new Object();
	private Context context;
	
	// Cache of ParseObjects retrieved from Parse, keyed by class name and object id
	private static LruCache<Pair<String, String>, ParseObject> objectCache;

	/**
	 * The static cache is created by the first handler built and is shared by every later one. The
	 * static helpers need at least one handler to exist first, because objectCache stays null
	 * until then. LruCache counts plain entries here, so it holds up to 26000 objects.
	 */
	public ParseObjectHandler(Context context) {
		if (objectCache == null)
			objectCache = new LruCache<Pair<String, String>, ParseObject>(26000);

		this.context = context;
	}
	
	@Override
	public List<Record> queryObjects(String objectType, String keyName,
			AccessLevel accessLevel) throws ServerException {

		// Results are not paged. A result of 150 rows, the query limit, is treated as overflow. So
		// a type with exactly 150 visible rows fails with ERROR_DATA_LIMIT_EXCEEDED rather than
		// returning them.
		ParseQuery<ParseObject> query = buildQuery(objectType,
				150, 0, accessLevel);

		List<ParseObject> objects = new ArrayList<ParseObject>();
		try {
			objects = query.find();
			if (objects.size() >= 150) {
				throw new ServerException(
						ErrorCode.ERROR_DATA_LIMIT_EXCEEDED,
						"Query returned with " + objects.size() + " objects");
			}
		} catch (ParseException e) {
			throw new ServerException(ParseErrorMapper.toErrorCode(e),
					"Error retrieving ServerObject list (" + e.getCode() + "): " + e.getMessage());
		}
		return toServerObjects(objects, keyName);
	}

	protected static void cacheObject(String objectType, String objectId,
			ParseObject object) {
		synchronized (ParseObjectHandler.lock) {
			objectCache.put(
					new Pair<String, String>(objectType, objectId),
					object);
		}
	}

	protected static ParseObject getCached(String objectType, String objectId) {
		return getCachedOrStub(objectType, objectId, false);
	}

	/**
	 * A null or empty id always returns null, even when createIfNecessary is true. A stub made by
	 * createWithoutData is not put into the cache.
	 */
	protected static ParseObject getCachedOrStub(String objectType,
			String objectId, boolean createIfNecessary) {
		ParseObject obj = null;
		if (!TextUtils.isEmpty(objectId)) {
			obj = objectCache.get(
					new Pair<String, String>(objectType, objectId));
			if (createIfNecessary && obj == null) {
				obj = ParseObject.createWithoutData(objectType, objectId);
			}
		}
		return obj;
	}

	protected ParseQuery<ParseObject> buildQuery(String objectType, int limit,
			int skip, AccessLevel accessLevel) {
		// A limit outside 1..150 becomes 150, so 0 and 200 both give 150. Skip is applied only
		// when it is positive.
		if (limit < 1 || limit > 150) {
			limit = 150;
		}
		ParseQuery<ParseObject> query = ParseQuery.getQuery(objectType);
		query.setLimit(limit);
		if (skip > 0) {
			query.setSkip(skip);
		}
		// CURRENT_USER_ONLY objects store a user pointer in associatedUser, so the match is
		// against the user. The admin levels store a list of id strings, so they match the current
		// user's object id, which Parse treats as an array-contains test.
		if (accessLevel == AccessLevel.CURRENT_USER_ONLY) {
			query.whereEqualTo("associatedUser",
					ParseUser.getCurrentUser());
		} else if (accessLevel == AccessLevel.CURRENT_USER_AS_ADMIN
				|| accessLevel == AccessLevel.AUTHORIZED_USERS_AS_ADMINS) {
			query.whereEqualTo("associatedUser",
					ParseUser.getCurrentUser().getObjectId());
		}
		return query;
	}

	private List<Record> toServerObjects(List<ParseObject> objects, String keyName)
			throws ServerException {
		List<Record> ret = new ArrayList<Record>();

		for (ParseObject obj : objects) {
			// Every query result is cached first, so a later saveObject or deleteObject for the
			// same id reuses this instance.
			cacheObject(obj.getClassName(), obj.getObjectId(), obj);
			ret.add(toServerObject(obj, keyName));
		}

		return ret;
	}


	/**
	 * Saves synchronously. A cached instance is updated if one exists. Otherwise
	 * populateParseObject makes a new object or an id-only stub. After the save, the caller's
	 * Record gets the server id and updatedAt, and the object is cached under that id. The Record
	 * returned is a new one built from the saved object.
	 */
	@Override
	public Record saveObject(Record serverObject)
			throws ServerException {

		// Look up a cached copy of this object, if any
		ParseObject existingObject = getCachedOrStub(
				serverObject.getType(),
				serverObject.getIdentifier(), false);

		// Populate the Parse object with data contained in the ServerObject
		ParseObject objectToSave = populateParseObject(serverObject,
				existingObject);

		try {			
			objectToSave.save();
			Log.v("parse.ObjectHandler", "Object saved successfully with id " + objectToSave.getObjectId());			
			
			// Update ServerObject's timestamp and identifier
			serverObject.setDate(objectToSave.getUpdatedAt());
			serverObject.setIdentifier(objectToSave.getObjectId());
			cacheObject(serverObject.getType(), objectToSave.getObjectId(), objectToSave);

		} catch (ParseException e) {
			// The error text names the record as [type:identifier] to help find which object
			// failed.
			StringBuffer errorMessage = new StringBuffer();
			errorMessage.append("[");
			errorMessage.append(serverObject.getType());
			errorMessage.append(":");
			errorMessage.append(serverObject.getIdentifier());
			errorMessage.append("]");
			throw new ServerException(ParseErrorMapper.toErrorCode(e),
					"(" + e.getCode() + ") Error saving ServerObject " + errorMessage
							+ ": " + e.getMessage());
		}
		
		return toServerObject(objectToSave, serverObject.getKeyName());
	}
	
	/**
	 * Builds a Record from the object's fields. The objectId is added to the JSON only when it
	 * serves as the key name.
	 */
	private Record toServerObject(ParseObject parseObject, String keyName) throws ServerException {
		JSONObject logEntry = toJson(parseObject);
		
		if ("objectId".equals(keyName)) {
			try {
				logEntry.put("objectId",
						parseObject.getObjectId());
			} catch (JSONException e) {
				// do nothing
			}
		}
		
		Record ret = new ServerObject(parseObject.getClassName(), keyName,
				logEntry);
		ret.setIdentifier(parseObject.getObjectId());
		ret.setDate(parseObject.getUpdatedAt());
		// The serverObject is flagged under the following conditions:
		// - the PUBLIC WRITE flag is not set
		// - the current user cannot write for this object
		ParseACL acl = parseObject.getACL();
		// Flagged means neither public write nor write access for the current user. For example,
		// an ACL that grants only another user write access gives flagged = true.
		ret.setFlagged(!acl.getPublicWriteAccess() && !acl.getWriteAccess(ParseUser.getCurrentUser()));
		
		try {
			// When the JSON has no associatedDeviceId, getString throws and the object name is
			// simply left unset.
			ret.setObjectName(logEntry.getString("associatedDeviceId"));
		} catch (JSONException e) {}
		
		return ret;
	}
	
	/**
	 * Writes the Record in the background and reports through the callback. A null callback is
	 * allowed. Errors from building the ParseObject are reported at once on the calling thread.
	 * Save errors arrive later in done, with their code mapped through ParseErrorMapper.
	 */
	@Override
	public void fetchObject(final Record serverObject,
			final ResultCallback finishedCallback) {

		// Look up a cached copy of this object, if any
		ParseObject existingObject = getCachedOrStub(
				serverObject.getType(),
				serverObject.getIdentifier(), false);

		// Populate the Parse object with data contained in the ServerObject
		try {
			final ParseObject objectToSave = populateParseObject(serverObject,
					existingObject);

			objectToSave.saveInBackground(new SaveCallback() {

				@Override
				public void done(ParseException e) {
					if (e == null) {
						// Cache object before propagating event
						cacheObject(serverObject.getType(),
								objectToSave.getObjectId(), objectToSave);
						if (finishedCallback != null) {
							try {
								Record updatedObject = toServerObject(objectToSave, serverObject.getKeyName());
								finishedCallback.onSuccess(updatedObject);
							} catch (ServerException e1) {
								finishedCallback.onFailure(e1, e1.getErrorCode());
							}
						}
					} else if (finishedCallback != null) {
						finishedCallback.onFailure(e, ParseErrorMapper.toErrorCode(e));
					}
				}
			});

		} catch (ServerException se) {
			
			if (finishedCallback != null) {
				finishedCallback.onFailure(se, se.getErrorCode());
			}
		}
	}

	@Override
	public void deleteObject(Record serverObject) throws ServerException {
		// The object must already be in the cache, for example from an earlier query or save. The
		// record is not removed; isDeleted is set to true and it is saved synchronously.
		ParseObject cached = getCached(serverObject.getType(),
				serverObject.getIdentifier());
		if (cached == null) {
			throw new ServerException(ErrorCode.ERROR_OBJECT_NOT_FOUND,
					"ObjectHandler - Server object must be cached.");
		}
		try {
			cached.put("isDeleted", true);
			cached.save();
			Log.v("parse.ObjectHandler", "Object marked as deleted successfully. Id "
					+ cached.getObjectId());
			serverObject.setDate(cached.getUpdatedAt());
			serverObject.setIdentifier(cached.getObjectId());

		} catch (ParseException e) {
			throw new ServerException(ParseErrorMapper.toErrorCode(e),
					"Error marking ServerObject (" + e.getCode() + ") as deleted: " + e.getMessage());
		}
	}

	@Override
	public void cacheObject(Record serverObject) {
		// Sets isDeleted on the object with that identifier and saves it in the background with no
		// result reported. An uncached object is first fetched in the background, and a failed
		// fetch is ignored.
		ParseObject cached = getCached(serverObject.getType(),
				serverObject.getIdentifier());
		if (cached == null) {
			ParseObject obj = ParseObject.createWithoutData(
					serverObject.getType(), serverObject.getIdentifier());

			obj.fetchInBackground(new GetCallback<ParseObject>() {

				@Override
				public void done(ParseObject object, ParseException e) {
					// Do nothing even if fails.
					if (e == null) {
						markDeleted(object);
					}
				}
			});
		} else {
			markDeleted(cached);
		}
	}
	
	private void markDeleted(ParseObject obj) {
		obj.put("isDeleted", true);
		obj.saveInBackground();
	}

	@Override
	public boolean isCached(Record serverObject) {
		// Returns the isDeleted value from the Record's own JSON. It returns false when the key is
		// absent or the JSON can't be read.
		try {
			JSONObject json = serverObject.getJson();
			if (json.has("isDeleted")) {
				return json.getBoolean("isDeleted");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	private JSONObject toJson(ParseObject obj) throws ServerException {
		JSONObject json = new JSONObject();
		// associatedUser is always left out. rawJsonString is skipped here so it can be added
		// below as a JSON object. getJSONArray is tried first so list fields come out as
		// JSONArray; other values go in as Parse returns them.
		for (String key : obj.keySet()) {
			if (!key.equals("rawJsonString") && !key.equals("associatedUser")) {
				try {
					Object value = obj.getJSONArray(key);
					if (value == null) {
						value = obj.get(key);
					}
					
					json.put(key, value);
				} catch (JSONException e) {
					ErrorCode err = ErrorCode.ERROR_PROCESSING_DATA;
					String msg = "Error converting from ParseObject to JSONObject: "
							+ e.getMessage();
					throw new ServerException(err, msg);
				}
			}
		}
		
		if (obj.has("rawJsonString")) {
			try {
				json.put("rawJsonString", obj.getJSONObject("rawJsonString"));
			} catch (JSONException e) {
				ErrorCode err = ErrorCode.ERROR_PROCESSING_DATA;
				String msg = "Error converting from ParseObject to JSONObject: "
						+ e.getMessage();
				throw new ServerException(err, msg);
			}
		}

		return json;
	}

	private ParseObject populateParseObject(Record serverObject,
			ParseObject existingObject) throws ServerException {

		JSONObject objectData;
		try {
			objectData = serverObject.getJson();
		} catch (JSONException e) {
			final String errorMessage = "Error serializing server object: " + e.getMessage();
			throw new ServerException(ErrorCode.ERROR_PROCESSING_DATA, errorMessage);
		}

		// Unless the key name is objectId, it must be non-empty and present in the JSON. For
		// example, key name alarmId with JSON {"time":5} throws ERROR_PROCESSING_DATA.
		if (!"objectId".equals(serverObject.getKeyName()) && (TextUtils.isEmpty(serverObject.getKeyName()) || !objectData
				.has(serverObject.getKeyName()))) {
			final String msg = "Server object does not contain a \"key name\"";
			throw new ServerException(ErrorCode.ERROR_PROCESSING_DATA, msg);
		}

		ParseObject parseObject = existingObject;
		
		// Instance choice: a cached object is reused. With no cache entry, an empty identifier
		// creates a new object, and a set identifier gives an id-only stub.
		if (parseObject == null) {			
			if (TextUtils.isEmpty(serverObject.getIdentifier())) {
				parseObject = new ParseObject(serverObject.getType());
			} else {
				parseObject = ParseObject.createWithoutData(
						serverObject.getType(), serverObject.getIdentifier());
			}
		}

		Iterator<String> keys = objectData.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			// objectId is never copied as a field, because Parse holds the id itself.
			if (!"objectId".equals(key)) {
				try {
					parseObject.put(key, objectData.get(key));
				} catch (JSONException e) {
					final String errorMsg = "Could not get value for key \"" + key + "\": "
							+ e.getMessage();
					throw new ServerException(ErrorCode.ERROR_PROCESSING_DATA, errorMsg);
				}
			}
		}

		// Store the source JSON object as is
		parseObject.put("rawJsonString", objectData);

		// The ACL always starts with read and write for the current user, whatever the access
		// level.
		ParseACL acl = new ParseACL(ParseUser.getCurrentUser());
		ParseUser currentUser = ParseUser.getCurrentUser();
		
		// Add users to list who can read or write to the object
		if (serverObject.getAccessLevel() == AccessLevel.CURRENT_USER_ONLY) {
			parseObject.put("associatedUser", currentUser);
		} else if (serverObject.getAccessLevel() == AccessLevel.CURRENT_USER_AS_ADMIN
				|| serverObject.getAccessLevel() == AccessLevel.AUTHORIZED_USERS_AS_ADMINS) {

			Set<String> afUsers = new HashSet<String>();
			// Each listed user gets read access. Write access goes only to the current user,
			// unless the level is AUTHORIZED_USERS_AS_ADMINS, which gives it to every listed user.
			// For example, current user A and user B under CURRENT_USER_AS_ADMIN give A read/write
			// and B read only, and associatedUser holds both ids.
			for (User afUser : serverObject.getUsers()) {
				acl.setReadAccess(afUser.getObjectId(), true);
				acl.setWriteAccess(
						afUser.getObjectId(),
						currentUser.getObjectId().equals(
								afUser.getObjectId())
								|| (serverObject.getAccessLevel() == AccessLevel.AUTHORIZED_USERS_AS_ADMINS ? true
										: false));

				afUsers.add(afUser.getObjectId());
			}
			// Current user will always be able to access the object
			afUsers.add(currentUser.getObjectId());
			// The HashSet removes duplicate ids, such as the current user also appearing in the
			// list. The list order is unspecified.
			parseObject.put("associatedUser", new ArrayList<String>(
					afUsers));
		}
		parseObject.setACL(acl);
		
		// Add device identifier only if one was not present in the original object
		if (TextUtils.isEmpty(serverObject.getObjectName())) {
			// The device id is added only when the Record has no object name. Otherwise the
			// associatedDeviceId already in the copied JSON is kept.
			parseObject.put("associatedDeviceId",
					Installation.getInstallationId(context));
		}

		return parseObject;
	}
}
