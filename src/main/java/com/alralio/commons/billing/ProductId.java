/*
 * Ties each in-app product to a store sku, string resource ids for its title and description, and
 * a points cost. getTitle and getDescription turn those ids into text through a Context.
 * fromString maps a sku back to its constant by scanning values() in declaration order.
 */
package com.alralio.commons.billing;

import android.content.Context;

import com.bradero.main.StringResources;

/**
 * The in-app products: each with its store sku, the title and description shown for it, and the
 * points that unlock it for a signed-in user (0 when points do not unlock it).
 */
public enum ProductId
{
    /**
     * A cost of 0, here and on IAB_PRODUCT_UNLOCK_ALL, means points do not unlock the product; the
     * other five constants cost 100.
     */
    IAB_PRODUCT_AD_REMOVAL("ad_removal",
        StringResources.iab_alarmpad_ad_removal, StringResources.iab_alarmpad_ad_removal_description, 0),
    IAB_PRODUCT_DISMISS_OPTION_NFC_TAG("dismiss_option_nfc_tag",
        StringResources.iab_alarmpad_dismiss_option_nfc_tag, StringResources.iab_alarmpad_dismiss_option_nfc_tag_description, 100),
    IAB_PRODUCT_RINGTONE_OPTION_EXCLUSIVE_PACK_01("ringtone_option_exclusive_pack_01",
        StringResources.iab_alarmpad_ringtone_option_exclusive_pack_01, StringResources.iab_alarmpad_ringtone_option_exclusive_pack_01_description, 100),
    IAB_PRODUCT_RINGTONE_OPTION_PLAYLIST("ringtone_option_playlist",
        StringResources.iab_alarmpad_ringtone_option_playlist, StringResources.iab_alarmpad_ringtone_option_playlist_description, 100),
    IAB_PRODUCT_SERVER_SYNCHRONIZATION("server_synchronization",
        StringResources.iab_alarmpad_server_synchronization, StringResources.iab_alarmpad_server_synchronization_description, 100),
    /**
     * This product takes its title and description from the sunrise_mode strings rather than an
     * iab_ pair.
     */
    IAB_PRODUCT_SUNRISE("sunrise",
        StringResources.sunrise_mode, StringResources.sunrise_mode_description, 100),
    IAB_PRODUCT_UNLOCK_ALL("unlock_all",
        StringResources.iab_alarmpad_unlock_all, StringResources.iab_alarmpad_unlock_all_description, 0);

    private final String sku;
    private final int titleRes;
    private final int descriptionRes;
    private final int pointsCost;

    ProductId(String sku, int titleRes, int descriptionRes, int pointsCost)
    {
        this.sku = sku;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.pointsCost = pointsCost;
    }

    public String getSku()
    {
        return sku;
    }

    /**
     * The string is looked up through the given context on each call rather than stored, so the
     * same constant can serve different contexts.
     */
    public String getTitle(Context context)
    {
        return context.getString(titleRes);
    }

    public String getDescription(Context context)
    {
        return context.getString(descriptionRes);
    }

    public int getPointsCost()
    {
        return pointsCost;
    }

    /**
     * Returns the product with the given sku, or null when no product has it
     */
    public static ProductId fromString(String sku)
    {
        // Compares with p.sku.equals(sku), so a null sku matches nothing and returns null instead
        // of throwing; an unknown sku such as "extra" also falls through to null after all seven
        // constants are checked.
        for (ProductId p : values())
        {
            if (p.sku.equals(sku)) return p;
        }
        return null;
    }
}
