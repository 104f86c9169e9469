/*
 * Base of Flickr REST replies, holding the returned stat field.
 */
package com.alralio.thirdparty.flickr.model;

public class FlickrRestResponse {
    protected String stat;

}
