package com.bradero.ads;

/**
 * Listens to an ad slot.
 */
public interface AdListener {
}
