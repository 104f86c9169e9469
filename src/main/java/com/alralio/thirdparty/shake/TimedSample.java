package com.alralio.thirdparty.shake;

/**
 * Timed samples are objects in a linked queue used to keep track of all the samples in a moving
 * time window.
 */
class TimedSample {
  // Pooled samples are stored in a linked list.
  TimedSample next;

  // True if this sample is above our force threshold
  boolean accelerating;

  // Time of this sample in nanoseconds.
  long timestamp;
}
