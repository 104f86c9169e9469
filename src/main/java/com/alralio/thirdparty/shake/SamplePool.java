package com.alralio.thirdparty.shake;

/**
 * Pool of timed samples.
 *
 */
class SamplePool {

  /** Linked list of free samples ordered in by most recently used. */
  private TimedSample free;

  /**
   * Obtain a {@link TimedSample} instance from the pool of free samples or create one if none is
   * available.
   */
  TimedSample obtain() {
    TimedSample sample;
    if (free == null) {
      sample = new TimedSample();
    } else {
      sample = free;
      // The free list is a stack, so the most recently recycled sample is handed out first.
      free = sample.next;
    }
    return sample;
  }

  /** Recycle a sample for future use by the pool. */
  void recycle(TimedSample sample) {
    // This overwrites next, so callers must read a sample's successor before recycling it.
    sample.next = free;
    free = sample;
  }
}
