/*
 * Single hook that StopServiceTimer calls when its delay ends uncancelled.
 */
package com.bradero.services;

public interface StopServiceCallback {
	public void stopService();
}
