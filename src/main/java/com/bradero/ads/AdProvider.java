package com.bradero.ads;

/**
 * An ad slot on a screen, made by the configured ViewFactory. The ad network is not rebuilt, so
 * no slot loads ads.
 */
public class AdProvider {
}
