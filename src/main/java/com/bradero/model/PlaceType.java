/*
 * Lists place kinds, each with a numeric id, a string key, a title string resource and an icon
 * drawable id, and exposes them as ChoiceInfo entries. On first use of the class, the static block
 * walks every constant in declaration order and fills the title list and the lookup maps. fromId
 * and fromKey then turn stored ids or keys back into constants, throwing a RuntimeException for
 * anything not registered.
 */
package com.bradero.model;

import android.support.v4.app.DialogFragment;

import com.alralio.commons.model.ChoiceInfo;
import com.bradero.main.App;
import com.bradero.main.DrawableIds;
import com.bradero.main.StringResources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum PlaceType implements ChoiceInfo {

    /**
     * Id 0 with the empty title; fromId(0) yields this constant.
     */
    PLACE_TYPE_NULL(0, "null", StringResources.empty, DrawableIds.ic_local_generic_white_24dp),

    /**
     * Ids 1000 to 1003 lie outside the 2 to 99 range of the other constants, and no id repeats
     * anywhere, so byId ends up with one entry per constant.
     */
    PLACE_TYPE_HOME_ADDRESS(1000, "home", StringResources.user_home_address_title, DrawableIds.ic_home_white_24dp),
    PLACE_TYPE_WORK_ADDRESS(1001, "work", StringResources.user_work_address_title, DrawableIds.ic_wallet_travel_white_24dp),
    /**
     * This and the next constant share StringResources.empty with PLACE_TYPE_NULL, so all three
     * resolve to the same title text.
     */
    PLACE_TYPE_STREET_ADDRESS(1002, "street", StringResources.empty, DrawableIds.ic_room_white_24dp),
    PLACE_TYPE_USER_DEFINED(1003, "user_defined", StringResources.empty, DrawableIds.ic_local_generic_white_24dp),

    PLACE_TYPE_AIRPORT(2, "airport", StringResources.place_type_airport, DrawableIds.ic_plane_white_24dp),
    PLACE_TYPE_ATM(6, "atm", StringResources.place_type_atm, DrawableIds.ic_local_generic_white_24dp),
    PLACE_TYPE_BAKERY(7, "bakery", StringResources.place_type_bakery, DrawableIds.ic_local_generic_white_24dp),
    PLACE_TYPE_BANK(8, "bank", StringResources.place_type_bank, DrawableIds.ic_local_generic_white_24dp),
    PLACE_TYPE_BAR(9, "bar", StringResources.place_type_bar, DrawableIds.ic_local_bar_white_24dp),
    PLACE_TYPE_BEAUTY_SALON(10, "beauty_salon", StringResources.place_type_beauty_salon, DrawableIds.ic_local_generic_white_24dp),
    PLACE_TYPE_BICYCLE_STORE(11, "bicycle_store", StringResources.place_type_bicycle_store, DrawableIds.ic_local_generic_white_24dp),
    PLACE_TYPE_BOOK_STORE( 12, "book_store", StringResources.place_type_book_store, DrawableIds.ic_local_generic_white_24dp),
    PLACE_TYPE_BUS_STATION( 14, "bus_station", StringResources.place_type_bus_station, DrawableIds.ic_directions_bus_white_24dp),
    PLACE_TYPE_CAFE(15, "cafe", StringResources.place_type_cafe, DrawableIds.ic_coffee_white_24dp),
    PLACE_TYPE_CAR_DEALER(17, "car_dealer", StringResources.place_type_car_dealer, DrawableIds.ic_local_generic_white_24dp),
    PLACE_TYPE_CAR_RENTAL(18, "car_rental", StringResources.place_type_car_rental, DrawableIds.ic_local_generic_white_24dp),
    PLACE_TYPE_CAR_REPAIR(19, "car_repair", StringResources.place_type_car_repair, DrawableIds.ic_local_generic_white_24dp),
    PLACE_TYPE_CAR_WASH(20, "car_wash", StringResources.place_type_car_wash, DrawableIds.ic_local_generic_white_24dp),
    PLACE_TYPE_CLOTHING_STORE( 25, "clothing_store", StringResources.place_type_clothing_store, DrawableIds.ic_local_generic_white_24dp),
    PLACE_TYPE_CONVENIENCE_STORE( 26, "convenience_store", StringResources.place_type_convenience_store, DrawableIds.ic_local_generic_white_24dp),
    PLACE_TYPE_DEPARTMENT_STORE( 29, "department_store", StringResources.place_type_department_store, DrawableIds.ic_local_generic_white_24dp),
    PLACE_TYPE_DOCTOR( 30, "doctor", StringResources.place_type_doctor, DrawableIds.ic_local_generic_white_24dp),
    PLACE_TYPE_ELECTRONICS_STORE( 32, "electronics_store", StringResources.place_type_electronics_store, DrawableIds.ic_local_generic_white_24dp),
    PLACE_TYPE_FLORIST( 37, "florist", StringResources.place_type_florist, DrawableIds.ic_local_generic_white_24dp),
    PLACE_TYPE_FOOD(38, "food", StringResources.place_type_food, DrawableIds.ic_local_generic_white_24dp),
    PLACE_TYPE_GAS_STATION(41, "gas_station", StringResources.place_type_gas_station, DrawableIds.ic_local_generic_white_24dp),
    PLACE_TYPE_GROCERY(43 , "grocery_or_supermarket", StringResources.place_type_grocery, DrawableIds.ic_shopping_cart_white_24dp),
    PLACE_TYPE_GYM( 44, "gym", StringResources.place_type_gym, DrawableIds.ic_local_generic_white_24dp),
    PLACE_TYPE_HAIR_CARE( 45, "hair_care", StringResources.place_type_hair_care, DrawableIds.ic_local_generic_white_24dp),
    PLACE_TYPE_HARDWARE_STORE( 46, "hardware_store", StringResources.place_type_hardware_store, DrawableIds.ic_local_generic_white_24dp),
    PLACE_TYPE_HOSPITAL( 50, "hospital", StringResources.place_type_hospital, DrawableIds.ic_local_generic_white_24dp),
    PLACE_TYPE_LAUNDRY( 53, "laundry", StringResources.place_type_laundry, DrawableIds.ic_local_generic_white_24dp),
    PLACE_TYPE_LIBRARY( 55, "library", StringResources.place_type_library, DrawableIds.ic_local_generic_white_24dp),
    PLACE_TYPE_LODGING( 59, "lodging", StringResources.place_type_lodging, DrawableIds.ic_local_generic_white_24dp),
    PLACE_TYPE_MEAL_DELIVERY( 60, "meal_delivery", StringResources.place_type_meal_delivery, DrawableIds.ic_local_generic_white_24dp),
    PLACE_TYPE_MEAL_TAKEAWAY( 61, "meal_takeaway", StringResources.place_type_meal_takeaway, DrawableIds.ic_local_generic_white_24dp),
    PLACE_TYPE_MOVIE_RENTAL( 63, "movie_rental", StringResources.place_type_movie_rental, DrawableIds.ic_local_generic_white_24dp),
    PLACE_TYPE_MOVIE_THEATER( 64, "movie_theater", StringResources.place_type_movie_theater, DrawableIds.ic_local_generic_white_24dp),
    PLACE_TYPE_MUSEUM( 66, "museum", StringResources.place_type_museum, DrawableIds.ic_local_generic_white_24dp),
    PLACE_TYPE_NIGHT_CLUB( 67, "night_club", StringResources.place_type_night_club, DrawableIds.ic_local_generic_white_24dp),
    PLACE_TYPE_PARK(69, "park", StringResources.place_type_park, DrawableIds.ic_local_generic_white_24dp),
    PLACE_TYPE_PARKING( 70, "parking", StringResources.place_type_parking, DrawableIds.ic_local_generic_white_24dp),
    PLACE_TYPE_PHARMACY( 72, "pharmacy", StringResources.place_type_pharmacy, DrawableIds.ic_local_generic_white_24dp),
    PLACE_TYPE_POST_OFFICE( 77, "post_office", StringResources.place_type_post_office, DrawableIds.ic_local_generic_white_24dp),
    PLACE_TYPE_RESTAURANT( 79, "restaurant", StringResources.place_type_restaurant, DrawableIds.ic_local_restaurant_white_24dp),
    PLACE_TYPE_SCHOOL( 82, "school", StringResources.place_type_school, DrawableIds.ic_local_generic_white_24dp),
    PLACE_TYPE_SHOE_STORE( 83, "shoe_store", StringResources.place_type_shoe_store, DrawableIds.ic_local_generic_white_24dp),
    PLACE_TYPE_SHOPPING_MALL( 84, "shopping_mall", StringResources.place_type_shopping_mall, DrawableIds.ic_local_generic_white_24dp),
    PLACE_TYPE_STADIUM( 86, "stadium", StringResources.place_type_stadium, DrawableIds.ic_local_generic_white_24dp),
    PLACE_TYPE_STORE( 88, "store", StringResources.place_type_store, DrawableIds.ic_local_generic_white_24dp),
    PLACE_TYPE_SUBWAY_STATION( 89, "subway_station", StringResources.place_type_subway_station, DrawableIds.ic_local_generic_white_24dp),
    PLACE_TYPE_TAXI_STAND( 91, "taxi_stand", StringResources.place_type_taxi_stand, DrawableIds.ic_local_generic_white_24dp),
    PLACE_TYPE_TRAIN_STATION( 92, "train_station", StringResources.place_type_train_station, DrawableIds.ic_directions_train_white_24dp),
    PLACE_TYPE_TRAVEL_AGENCY( 93, "travel_agency", StringResources.place_type_travel_agency, DrawableIds.ic_local_generic_white_24dp),
    PLACE_TYPE_UNIVERSITY( 94, "university", StringResources.place_type_university, DrawableIds.ic_local_generic_white_24dp),


    /**
     * These three reuse the keys of GROCERY, PHARMACY and LODGING. Because the static block puts
     * keys in declaration order, the later constant wins: fromKey("lodging") returns
     * PLACE_TYPE_HOTEL, and fromKey(PLACE_TYPE_PHARMACY.getKey()) returns PLACE_TYPE_DRUGSTORE.
     */
    PLACE_TYPE_SUPERMARKET( 97, "grocery_or_supermarket", StringResources.place_type_supermarket, DrawableIds.ic_local_generic_white_24dp),
    PLACE_TYPE_DRUGSTORE(98, "pharmacy", StringResources.place_type_drug_store, DrawableIds.ic_local_generic_white_24dp),
    PLACE_TYPE_HOTEL(99, "lodging", StringResources.place_type_hotel, DrawableIds.ic_hotel_white_24dp);


    ;


    /**
     * Titles in declaration order, filled once by the static block.
     */
    static private final List<String> names = new ArrayList<String>();

    /**
     * Keyed by title resource. Constants that share a resource collapse to the last one put, so
     * the empty-title entry ends up as PLACE_TYPE_USER_DEFINED.
     */
    static private final Map<Integer, PlaceType> byTitleRes = new HashMap<Integer, PlaceType>();

    static private final Map<String, PlaceType> byKey = new HashMap<String, PlaceType>();

    static private final Map<Integer, PlaceType> byId = new HashMap<Integer, PlaceType>();

    /**
     * Numeric id that fromId maps back to the constant.
     */
    private int id;

    private String key;

    private int titleRes;

    /**
     * Drawable id for the icon, handed out through getPosition.
     */
    private int iconRes;

    static {

        // Static initializers run in textual order after the constants exist, so the maps declared
        // above are already created when this loop fills them.
        for (PlaceType type : values()) {
            // getTitle reads the string through App.getContext() during class initialization, so
            // that context must already be set up before anything first touches PlaceType.
            names.add(type.getTitle());
            byTitleRes.put(type.titleRes, type);
            byKey.put(type.key, type);
            byId.put(type.id, type);
        }
    }

    PlaceType(int id, String key, int titleRes, int iconRes) {

        this.id = id;
        this.key = key;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    @Override
    public String getTitle() {
        // Looked up through the context on each call, not cached.
        return App.getContext().getString(titleRes);
    }

    @Override
    public int getId() {
        return id;
    }

    public static PlaceType fromId(int id) {

        // An id no constant uses, such as 5, throws here instead of returning null, so callers
        // never receive a null type.
        PlaceType type = byId.get(id);
        if (type == null)
            throw new RuntimeException("Unknown id for place type found: " + id);

        return type;
    }

    public static PlaceType fromKey(String key) {

        // A duplicated key yields the later constant. A null or unregistered key finds no entry
        // and throws.
        PlaceType type = byKey.get(key);
        if (type == null)
            throw new RuntimeException("Unknown key for place type found: " + key);

        return type;
    }


    @Override
    public int getPosition() {
        // The ChoiceInfo position slot carries the icon drawable id here.
        return iconRes;
    }

    @Override
    public boolean hasStrings() {
        // Place types offer no string list and no dialog: getStrings returns an empty array and
        // getDialogClass returns null.
        return false;
    }

    @Override
    public String[] getStrings() {
        return new String[0];
    }

    public String getKey() {
        // Some constants share a key, so fromKey(getKey()) can return a different constant than
        // the one asked.
        return key;
    }

    @Override
    public Class<? extends DialogFragment> getDialogClass() {
        return null;
    }

}
