/*
 * Supplies CREATE TABLE statements for the user_location table and for the google_place table,
 * whose rows point to a user_location row.
 */
package com.bradero.db;

public class LocationTableSql {
	
	/*
	 *  Google Place info - a.k.a places list fetched from Google Places
	 */
public static String getGooglePlaceTableSql() {
	// The returned string also carries a CREATE INDEX on types after the table definition.
	// name_lowercase is already part of this layout.
	return "CREATE TABLE google_place ("
            + "id_place INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "id_user_location INTEGER, "
            + "reference TEXT, "
            + "name TEXT, "
            + "name_lowercase TEXT, "
            + "address TEXT, "
            + "lat REAL, "
            + "lon REAL, "
            + "rating REAL NULL, "
            + "types TEXT NULL,"
            + "distance_to_user_location REAL NULL, "
            + " FOREIGN KEY (id_user_location) REFERENCES user_location (id_user_location));"
            + " CREATE INDEX [google_place_types_index]"
            + " ON google_place( types ASC ); ";
}

	/*
	 *  User Location info
	 */
	public static String getUserLocationTableSql() {
		return "CREATE TABLE user_location ("
                + "id_user_location INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "lat REAL, "
                + "lon REAL, "
                + "timestamp INTEGER);";
	}
}
