/*
 * Holds one account's login and profile data on the client and moves it in two forms. toJson
 * builds the object sent to the server, while writeToParcel and the User(Parcel) constructor pass
 * it between Android components. Optional text fields count as absent when null or empty, and
 * several ints use -1 as an unset marker. Identity for equals and hashCode rests on the lowercased
 * username plus objectId, so setting objectId later changes a user's hash. The two serial forms
 * carry different sets of fields.
 */
package com.alralio.serverlib.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class User implements android.os.Parcelable {

    // Account
    private final String username;
    /**
     * Final, so fixed at construction. The one- and two-argument constructors set it to "", and
     * the Parcel constructor restores it as written.
     */
    private final String referralCode;
    /**
     * Null until set. Together with username it forms the identity used by equals and hashCode,
     * and toJson drops the key while it is null.
     */
    private String objectId;
    /**
     * Left null by the one-argument constructor. toJson writes it as "userPassword" only when
     * non-empty, but the parcel always carries it.
     */
    private String password;

    // Profile
    private String name; // full name in the Account
    private String profileUrl; // Absolute URL of the account.

    private String about;
    private String nickname;
    private String birthday;
    private String profilePhotoUrl;
    private String profilePhotoUrlCropped;

    // Demographics
    private Gender gender;
    /**
     * -1 marks an unset age bound. hasAgeRangeMin and hasAgeRangeMax require a value above 0, so 0
     * also reads as unset, yet toJson writes the raw number, for example -1 for a new user.
     */
    private int ageRangeMin = -1;
    private int ageRangeMax = -1;

    // Subscription
    private int subscriptionStatus = -1;

    // Referral
    private String latestReferralCodeUsed;
    private int pointsBalance;
    /**
     * Neither toJson nor the parcel carries this flag, so a User rebuilt from a Parcel reads false
     * here until setEmailVerified is called.
     */
    private boolean emailVerified = false;

    // Others
    private Set<String> unlockedFeatures = new HashSet<String>();
    /**
     * Defaults to 1 and is always written to JSON as "user_source", whatever its value.
     */
    private int userSource = 1;

    /**
     * 0 until set. Written as a long to JSON under "updatedAt" and to the parcel.
     */
    private long updatedAt;

    // Address
    private String homeAddress;
    private String workAddress;

    // Location
    private double latitude	= 0;
    /**
     * The location fields are set together through setLocation and travel only through the parcel;
     * toJson and toString leave them out.
     */
    private double longitude = 0;
    private long locationTime;
    private String locationName;

    /**
     * username must not be null. It is lowercased with the root locale, so "Bob" and "bob" make
     * equal users.
     */
    public User(String username, String password, String referralCode) {
        this.username = username.toLowerCase(Locale.ROOT);
        this.password = password;
        // referralCode may be null here, unlike the shorter constructors which use "". toJson
        // skips it either way.
        this.referralCode = referralCode;
    }

    public User(String username, String password) {
        // Delegates to the one-argument constructor, so username is lowercased and referralCode
        // becomes "" before the password is set.
        this(username);
        this.password = password;
    }

    public User(String username) {
        this.username = username.toLowerCase(Locale.ROOT);
        referralCode = "";
    }


    /**
     * ageMax precedes ageMin in this list, the reverse of the field order, so swapped arguments
     * silently swap the range. Fields not listed keep their defaults.
     */
    public User(String username, String password, String referralCode,
                String name, String nick, String about, String bday,
                int ageMax, int ageMin, Gender gender,
                String photoUrl, String croppedPhotoUrl, String profileUrl) {
        this(username, password, referralCode);
        this.name = name;
        this.nickname = nick;
        this.about = about;
        this.birthday = bday;
        this.ageRangeMax = ageMax;
        this.ageRangeMin = ageMin;
        this.profilePhotoUrl = photoUrl;
        this.profilePhotoUrlCropped = croppedPhotoUrl;
        this.profileUrl = profileUrl;
        this.gender = gender;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // JSONObject.put with a null value removes the key, so a user without objectId yields JSON
        // with no "objectId" entry.
        json.put("objectId", objectId);
        json.put("username", username);

        // Optional strings go through putIfNotEmpty, so null and "" are both omitted rather than
        // sent as empty values.
        putIfNotEmpty(json, "userPassword", password);
        // "userName" carries the full name, while "username" above is the lowercased login; the
        // keys differ only in case.
        putIfNotEmpty(json, "userName", name);
        putIfNotEmpty(json, "referralCode", referralCode);
        putIfNotEmpty(json, "latestReferralCodeUsed", latestReferralCodeUsed);
        // Ints are written unconditionally, including the -1 markers for unset age bounds and
        // subscription status.
        json.put("pointsBalance", pointsBalance);
        if(gender!=null)
            json.put("gender", gender.getKey());
        putIfNotEmpty(json, "about", about);
        putIfNotEmpty(json, "nickname", nickname);
        putIfNotEmpty(json, "birthday", birthday);
        json.put("age_range_max", ageRangeMax);
        json.put("age_range_min", ageRangeMin);
        putIfNotEmpty(json, "profile_photo_url", profilePhotoUrl);
        putIfNotEmpty(json, "profile_photo_url_cropped", profilePhotoUrlCropped);
        putIfNotEmpty(json, "profile_url", profileUrl);
        json.put("user_source", userSource);
        putIfNotEmpty(json, "home_address", homeAddress);
        putIfNotEmpty(json, "work_address", workAddress);
        json.put("updatedAt", updatedAt);
        // "isSubscribed" holds the raw int status, not a boolean, so an unset status goes out as
        // -1.
        json.put("isSubscribed", subscriptionStatus);
        return json;
    }
    private void putIfNotEmpty(JSONObject json, String key, String value) throws JSONException {
        // TextUtils.isEmpty is true for both null and "", so neither is written.
        if (!TextUtils.isEmpty(value)) {
            json.put(key, value);
        }
    }

    public String getUsername() {
        return username;
    }
    public String getPassword() {
        return password;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean hasLatestReferralCode() {
        return ! TextUtils.isEmpty(latestReferralCodeUsed);
    }

    public String getLatestReferralCodeUsed() {
        return latestReferralCodeUsed;
    }

    public void setLatestReferralCodeUsed(String latestReferralCode) {
        this.latestReferralCodeUsed = latestReferralCode;
    }

    public void setPointsBalance(int pointsBalance) {
        this.pointsBalance = pointsBalance;
    }

    public int getPointsBalance() {
        return pointsBalance;
    }

    /** Updates the subscription status. */
    public void setSubscriptionStatus(int status) {
        subscriptionStatus = status;
    }

    public int getSubscriptionStatus() {
        return subscriptionStatus;
    }

    public boolean isSubscribed() {
        // Only status 1 means subscribed; the default -1 and any other value, such as 0 or 2, read
        // as not subscribed.
        return subscriptionStatus == 1;

    }

    public void setEmailVerified(boolean verified) {
        this.emailVerified = verified;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public boolean hasUnlockedFeature(String featureName) {
        return unlockedFeatures.contains(featureName);
    }

    public Set<String> getUnlockedFeatures() {
        // Returns the live set, not a copy, so a caller's changes alter this user. The set is
        // serialized by neither toJson nor the parcel.
        return unlockedFeatures;
    }

    public void addUnlockedFeature(String feature) {
        // null and "" are ignored, and adding a feature already present leaves the set unchanged.
        if (!TextUtils.isEmpty(feature)) {
            unlockedFeatures.add(feature);
        }
    }

    public boolean hasAbout() {
        return ! TextUtils.isEmpty(about);
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public boolean hasNickname() {
        return ! TextUtils.isEmpty(nickname);
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean hasAgeRangeMin() {
        return ageRangeMin > 0;
    }

    public int getAgeRangeMin() {
        return ageRangeMin;
    }

    public void setAgeRangeMin(int age) {
        ageRangeMin = age;
    }

    public boolean hasAgeRangeMax() {
        return ageRangeMax > 0;
    }

    public int getAgeRangeMax() {
        return ageRangeMax;
    }

    public void setAgeRangeMax(int age) {
        ageRangeMax = age;
    }

    public boolean hasBirthday() {
        return ! TextUtils.isEmpty(birthday);
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public boolean hasGender() {
        return gender != null;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public boolean hasProfilePhotoUrl() {
        return ! TextUtils.isEmpty(profilePhotoUrl);
    }

    public String getProfilePhotoUrl() {
        return profilePhotoUrl;
    }

    public void setProfilePhotoUrl(String profilePhotoUrl) {
        this.profilePhotoUrl = profilePhotoUrl;
    }

    public boolean hasProfilePhotoUrlCropped() {
        return ! TextUtils.isEmpty(profilePhotoUrlCropped);
    }

    public String getProfilePhotoUrlCropped() {
        return profilePhotoUrlCropped;
    }

    public void setProfilePhotoUrlCropped(String profilePhotoUrlCropped) {
        this.profilePhotoUrlCropped = profilePhotoUrlCropped;
    }

    /** Get the better profile photo: cropped > normal > empty string. */
    public String getBestProfilePhotoUrl() {
        // Example: a cropped URL of "" and a normal URL of "p.jpg" skip the first branch because
        // isEmpty treats "" as absent, so "p.jpg" is returned. With both unset the result is "",
        // never null.
        if (hasProfilePhotoUrlCropped()) {
            return getProfilePhotoUrlCropped();
        } else if (hasProfilePhotoUrl()) {
            return getProfilePhotoUrl();
        }
        return "";
    }

    public boolean hasProfileUrl() {
        return ! TextUtils.isEmpty(profileUrl);
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(String url) {
        profileUrl = url;
    }

    public int getUserSource() {
        return userSource;
    }

    public void setUserSource(int source) {
        userSource = source;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public void setHomeAddress(String address) {
        homeAddress = address;
    }

    public boolean hasHomeAddress() {
        return ! TextUtils.isEmpty(homeAddress);
    }

    public String getWorkAddress() {
        return workAddress;
    }

    public void setWorkAddress(String address) {
        workAddress = address;
    }

    public boolean hasWorkAddress() {
        return ! TextUtils.isEmpty(workAddress);
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setLocation(double latitude, double longitude, long locationTime, String locationName) {
        // Overwrites all four location fields at once; no setter updates just one of them.
        this.latitude = latitude;
        this.longitude = longitude;
        this.locationTime = locationTime;
        this.locationName = locationName;
    }

    @Override
    public String toString() {
        // Reports identity, verification, points and features only; password, profile and location
        // fields are left out.
        return "User[ id=" + objectId + ", name=" + name + ", username=" + username
                + ", emailVerified=" + emailVerified
                + ", points=" + pointsBalance
                + ", unlockedFeatures={" + unlockedFeatures.toString()
                + "}]";
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order here must match the read order in User(Parcel) field for field. Adding,
        // removing or reordering a write on one side only shifts every later read.
        out.writeString(objectId);
        out.writeString(username);
        out.writeString(password);
        out.writeString(name);
        out.writeString(referralCode);
        out.writeString(latestReferralCodeUsed);
        out.writeInt(pointsBalance);
        // A null gender is written as "" so the slot always holds a string; the reader maps ""
        // back to null.
        out.writeString(gender==null? "" : gender.getKey());
        out.writeString(about);
        out.writeString(nickname);
        out.writeString(birthday);
        out.writeInt(ageRangeMax);
        out.writeInt(ageRangeMin);
        out.writeString(profilePhotoUrl);
        out.writeString(profilePhotoUrlCropped);
        out.writeString(profileUrl);
        out.writeInt(userSource);
        out.writeString(homeAddress);
        out.writeString(workAddress);
        out.writeDouble(this.latitude);
        out.writeDouble(this.longitude);
        out.writeLong(this.locationTime);
        out.writeString(this.locationName);
        out.writeLong(updatedAt);
        out.writeInt(subscriptionStatus);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // objectId is mutable, so a User stored in a HashSet or used as a HashMap key must not get
        // a new objectId afterward, or its hash changes and lookups miss it.
        result = prime * result + ((objectId == null) ? 0 : objectId.hashCode());
        result = prime * result + ((username == null) ? 0 : username.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // Exact class comparison, so a subclass instance never equals a plain User.
        if (getClass() != o.getClass()) {
            return false;
        }
        User other = (User) o;
        // Both fields must match, and null matches only null: "bob" with a null objectId differs
        // from "bob" with objectId "x1".
        if (objectId == null) {
            if (other.objectId != null) {
                return false;
            }
        } else if (!objectId.equals(other.objectId)) {
            return false;
        }
        if (username == null) {
            if (other.username != null) {
                return false;
            }
        } else if (!username.equals(other.username)) {
            return false;
        }
        return true;
    }

    /** Parcelable creator */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            // Android rebuilds a User through this CREATOR, which calls the Parcel constructor.
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new User[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them. The username is taken as
     * written and is not lowercased again here.
     */
    public User(Parcel in) {
        objectId = in.readString();
        username = in.readString();
        password = in.readString();
        name = in.readString();
        referralCode = in.readString();
        latestReferralCodeUsed = in.readString();
        pointsBalance = in.readInt();
        String tempString = in.readString();
        // An empty string means no gender was written. An unknown key also leaves gender null,
        // because fromKey returns null for it.
        if (!TextUtils.isEmpty(tempString)) {
            gender = Gender.fromKey(tempString);
        }

        about = in.readString();
        nickname = in.readString();
        birthday = in.readString();
        ageRangeMax = in.readInt();
        ageRangeMin = in.readInt();
        profilePhotoUrl = in.readString();
        profilePhotoUrlCropped = in.readString();
        profileUrl = in.readString();
        userSource = in.readInt();
        homeAddress = in.readString();
        workAddress = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        locationTime = in.readLong();
        locationName = in.readString();
        updatedAt = in.readLong();
        subscriptionStatus = in.readInt();
    }


}
