package com.bradero.loaders;

/**
 * Told when a language detector is ready.
 */
public interface DetectorListener {
    /**
     * @param result the com.bradero.langdetect.Detector
     */
    void onDetectorLoaded(Object result);
}
