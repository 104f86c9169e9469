/*
 * Orders photos by score using explicit comparisons rather than subtraction, so extreme int scores
 * cannot overflow the result.
 */
package com.alralio.thirdparty.flickr.model;

import java.util.Comparator;

/**
 * Orders photos by ascending score.
 */
public class PhotoScoreComparator implements Comparator<Photo> {

    @Override
    public int compare(Photo first, Photo second) {
        int firstScore = first.getScore();
        int secondScore = second.getScore();

        return (firstScore < secondScore ? -1 :
            (firstScore == secondScore ? 0 : 1));
    }

}
