// Stand-in for Google Play services' com.google.android.gms.plus.model.people.Person (Google+ sign-in is not
// rebuilt here): the profile getters GooglePlusConnector reads. The stand-in never yields a Person.
package com.google.android.gms.plus.model.people;

public interface Person {

    String getAboutMe();

    boolean hasAboutMe();

    AgeRange getAgeRange();

    boolean hasAgeRange();

    String getBirthday();

    boolean hasBirthday();

    String getDisplayName();

    int getGender();

    boolean hasGender();

    Image getImage();

    boolean hasImage();

    String getNickname();

    boolean hasNickname();

    String getTagline();

    boolean hasTagline();

    String getUrl();

    boolean hasUrl();

    interface AgeRange {
        int getMax();

        boolean hasMax();

        int getMin();

        boolean hasMin();
    }

    interface Image {
        String getUrl();

        boolean hasUrl();
    }
}
