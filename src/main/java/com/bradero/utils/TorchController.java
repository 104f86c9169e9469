/*
 * Contract through which Flashlight asks an external torch owner whether the torch is lit and
 * tells it to switch off.
 */
package com.bradero.utils;

public interface TorchController {
    boolean isTorchActive();
    void disableTorch();
}
