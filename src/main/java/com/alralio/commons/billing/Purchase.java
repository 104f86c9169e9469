package com.alralio.commons.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase as the store reports it: its JSON, parsed, together with the signature string
 * supplied alongside it. Purchase state 0 is purchased, 1 cancelled, 2 refunded.
 */
public class Purchase
{
    String sku;
    int purchaseState;
    String developerPayload;
    String json;
    String signature;

    public Purchase(String json, String signature) throws JSONException
    {
        this.json = json;
        this.signature = signature;
        JSONObject o = new JSONObject(json);
        sku = o.optString("productId");
        purchaseState = o.optInt("purchaseState");
        developerPayload = o.optString("developerPayload");
    }

    public String getSku()
    {
        return sku;
    }

    public int getPurchaseState()
    {
        return purchaseState;
    }

    public String getDeveloperPayload()
    {
        return developerPayload;
    }

    @Override
    public String toString()
    {
        return "PurchaseInfo:" + json;
    }
}
