package com.alralio.serverlib.api;

import com.alralio.serverlib.callback.ResultCallback;
import com.alralio.serverlib.model.AccessLevel;
import com.alralio.serverlib.model.Record;

import java.util.List;

/**
 * An interface of ObjectService that manages cache of server records.
 */
public interface ObjectService {

    /**
     * Does an instance of the given record exist in the local cache?
     *
     * @param object the record to check for existence.
     */
    boolean isCached(Record object);

    /**
     * Put an instance of the given record to the local cache.
     *
     * @param object the record to update in the cache.
     */
    void cacheObject(Record object);

    /**
     * Fetch a single record.
     *
     * @param object   the record to fetch
     * @param callback the callback to receive the result
     */
    void fetchObject(Record object, ResultCallback callback);

    /**
     * Save a single record.
     *
     * @param object the record to save.
     */
    Record saveObject(Record object) throws ServerException;

    /**
     * Delete a single record from the server.
     *
     * @param object the record to delete.
     */
    void deleteObject(Record object) throws ServerException;

    /**
     * Query a list of server objects from the server.
     *
     * @param objType the record type
     * @param keyName the server key name
     * @param accessLevel the access level of the cache
     */
    List<Record> queryObjects(String objType, String keyName, AccessLevel accessLevel) throws ServerException;

}
