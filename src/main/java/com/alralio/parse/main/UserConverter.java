/*
 * Converts between the app's User model and ParseUser. toParseUser builds a new ParseUser with
 * credentials and features, then passes it to populateParseUser, which writes the profile fields.
 * toUser reads a ParseUser back. Missing optional strings are written as "" and missing age bounds
 * as -1. toUser copies any key that exists, so those defaults come back as real values: about
 * returns as "", not absent.
 */
package com.alralio.parse.main;

import com.alralio.serverlib.model.Gender;
import com.alralio.serverlib.model.User;
import com.parse.ParseGeoPoint;
import com.parse.ParseUser;

import java.util.Date;
import java.util.List;

public class UserConverter {
	
	public static ParseUser toParseUser(User aUser) {
		ParseUser parseUser = new ParseUser();
		
		parseUser.setObjectId(aUser.getObjectId());
		parseUser.setUsername(aUser.getUsername());		
		parseUser.setPassword(aUser.getPassword());
		// The username is also written as the email.
		parseUser.setEmail(aUser.getUsername());
		
		if (aUser.hasLatestReferralCode()) {
			parseUser.put("latestReferralCodeUsed", aUser.getLatestReferralCodeUsed());
		}

		// addAllUnique appends only SKUs not already in the list. On a fresh ParseUser this is
		// just the user's unlocked features.
		parseUser.addAllUnique("featureSkus", aUser.getUnlockedFeatures());
		
		return populateParseUser(aUser, parseUser);
	}
	
	public static ParseUser populateParseUser(User sourceUser, ParseUser parseUser) {		
		parseUser.put("userName", sourceUser.getName());
		parseUser.put("about",
				sourceUser.hasAbout() ? sourceUser.getAbout() : "");
		parseUser.put("age_range_min",
				sourceUser.hasAgeRangeMin() ? sourceUser.getAgeRangeMin() : -1);
		parseUser.put("age_range_max",
				sourceUser.hasAgeRangeMax() ? sourceUser.getAgeRangeMax() : -1);
		parseUser.put("birthday",
				sourceUser.hasBirthday() ? sourceUser.getBirthday() : "");
		parseUser.put("gender",
				sourceUser.hasGender() ? sourceUser.getGender().getKey() : "");
		parseUser.put("nickname",
				sourceUser.hasNickname() ? sourceUser.getNickname() : "");
		parseUser.put("profile_photo_url", sourceUser.hasProfilePhotoUrl() ? sourceUser.getProfilePhotoUrl() : "");
		parseUser.put("profile_photo_url_cropped", sourceUser.hasProfilePhotoUrlCropped() ? sourceUser.getProfilePhotoUrlCropped() : "");
		parseUser.put("profile_url",
				sourceUser.hasProfileUrl() ? sourceUser.getProfileUrl() : "");
		// user_source is always written, unlike the optional addresses below, which are written
		// only when present.
		parseUser.put("user_source", sourceUser.getUserSource());
		if (sourceUser.hasHomeAddress()) {
			parseUser.put("home_address", sourceUser.getHomeAddress());
		}
		if (sourceUser.hasWorkAddress()) {
			parseUser.put("work_address", sourceUser.getWorkAddress());
		}
		
		// Only update the isSubscribed key if information is already present in the source	
		if (sourceUser.getSubscriptionStatus() != -1) {
			parseUser.put("isSubscribed", sourceUser.getSubscriptionStatus());
		}
		
		return parseUser;
	}

	public static User toUser(ParseUser parseUser) {
		// The password is set to an empty string, and the referral code comes from the
		// referralCode field.
		User aUser = new User(parseUser.getUsername(), "",
				parseUser.getString("referralCode"));
		aUser.setName(parseUser.getString("userName"));
		aUser.setObjectId(parseUser.getObjectId());

		// A missing pointsBalance gives 0.
		if (parseUser.has("pointsBalance")) {
			aUser.setPointsBalance(parseUser.getInt("pointsBalance"));
		} else {
			aUser.setPointsBalance(0);
		}

		// Assign e-mail verification status
		aUser.setEmailVerified(parseUser.getBoolean("emailVerified"));
		
		// Unlocked features
		if (parseUser.containsKey("featureSkus")) {
			List<String> features = parseUser
					.getList("featureSkus");			
			// Every featureSkus entry is read as a String.
			for (String sku : features) {
				aUser.addUnlockedFeature(sku);
			}
		}
		
		// User source
		if (parseUser.containsKey("user_source")) {
			aUser.setUserSource(parseUser.getInt("user_source"));
		}
		
		// About
		if (parseUser.containsKey("about")) {
			aUser.setAbout(parseUser.getString("about"));
		}
		
		// Nickname
		if (parseUser.containsKey("nickname")) {
			aUser.setNickname(parseUser.getString("nickname"));
		}
		
		// Birthday
		if (parseUser.containsKey("birthday")) {
			aUser.setBirthday(parseUser.getString("birthday"));
		}
		
		// Age range
		if (parseUser.containsKey("age_range_min")) {
			aUser.setAgeRangeMin(parseUser.getInt("age_range_min"));
		}
		if (parseUser.containsKey("age_range_max")) {
			aUser.setAgeRangeMax(parseUser.getInt("age_range_max"));
		}
		
		// Photo URL
		if (parseUser.containsKey("profile_photo_url")) {
			aUser.setProfilePhotoUrl(parseUser.getString("profile_photo_url"));
		}
		if (parseUser.containsKey("profile_photo_url_cropped")) {
			aUser.setProfilePhotoUrlCropped(parseUser.getString("profile_photo_url_cropped"));
		}
		
		// Profile URL
		if (parseUser.containsKey("profile_url")) {
			aUser.setProfileUrl(parseUser.getString("profile_url"));
		}
		
		// Gender
		if (parseUser.containsKey("gender")) {
			aUser.setGender(Gender.fromKey(parseUser.getString("gender")));
		}

		// Home address
		if (parseUser.containsKey("home_address")) {
			aUser.setHomeAddress(parseUser.getString("home_address"));
		}
		
		// Work address
		if (parseUser.containsKey("work_address")) {
			aUser.setWorkAddress(parseUser.getString("work_address"));
		}
				
		// Location
		if (parseUser.containsKey("location")) {
			// Whenever location exists, location_date is expected too; its time in milliseconds is
			// passed with the coordinates and extras.
			ParseGeoPoint userLocation = parseUser
					.getParseGeoPoint("location");			
			Date locationDate = parseUser.getDate("location_date");
			
			String locationExtras = parseUser.getString("location_extras");
			
			aUser.setLocation(userLocation.getLatitude(),
					userLocation.getLongitude(), 
					locationDate.getTime(),
					locationExtras);
		}
		
		// Subscription status
		if (parseUser.containsKey("isSubscribed")) {
			aUser.setSubscriptionStatus(parseUser.getInt("isSubscribed"));
		}
		
		// Updated at
		aUser.setUpdatedAt(parseUser.getUpdatedAt().getTime());		
				
		return aUser;
	}
}
