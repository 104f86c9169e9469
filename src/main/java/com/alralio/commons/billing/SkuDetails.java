/*
 * Parses a JSON product description once, at construction, into plain string fields while keeping
 * the raw JSON and its signature unchanged. Only the product id has a getter here, and toString
 * prints the raw JSON.
 */
package com.alralio.commons.billing;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    String productId;
    String type;
    String price,
                title,
                description;
    String json;
    String signature;

    public SkuDetails(String signature, String json) throws JSONException {
        this.signature = signature;
        this.json = json;
        // Malformed JSON makes this throw JSONException, so no half-filled instance is ever built.
        JSONObject o = new JSONObject(this.json);
        // optString yields an empty string, not null, when a key is absent, so every parsed field
        // is non-null after construction.
        productId = o.optString("productId");
        type = o.optString("type");
        price = o.optString("price");
        title = o.optString("title");
        description = o.optString("description");
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public String toString() {
        return "SkuDetails:" + json;
    }
}
