package com.alralio.thirdparty.shake;

/**
 * Window of samples used to detect shake and stop shake events.
 *
 */
class ShakeWindow {

  /**
   * Samples older than this many nanoseconds before a new sample are removed from the window.
   */
  private static final long MAX_WINDOW_SIZE = 500L * 1000 * 1000;

  /**
   * Minimum time of samples required to make a shake decision. This is to prevent a shake being
   * started by just a couple of events.
   */
  private static final long MIN_WINDOW_SIZE = 250L * 1000 * 1000;

  /**
   * To keep processing to a minimum, we maintain a start (oldest) and end (newest) sample in our
   * window. Samples are added to the end and removed from the start.
   */
  private TimedSample oldest;
  private TimedSample newest;

  /** The sample count is used to know how many samples are currently in our window. */
  private int count;

  // Number of accelerating samples currently in the window.
  private int activeCount;

  // The streak determines how long the phone has already been shaking.
  private int streak;

  // A pool of samples that can be reused.
  private final SamplePool pool = new SamplePool();

  /**
   * Adds a sample at the given time interval.
   *
   * @param timestamp  the time of the sample in nanoseconds.
   * @param accelerating true if the current force is above the threshold.
   */
  void addSample(long timestamp, boolean accelerating) {
    // First remove old samples.
    long minStamp = timestamp - MAX_WINDOW_SIZE;
    // Stops once three samples remain, even if they are older than 500 ms, so sparse sensor events
    // still leave samples to judge.
    expire(minStamp);

    // Add new sample.
    TimedSample sample = pool.obtain();
    sample.timestamp = timestamp;
    sample.accelerating = accelerating;
    // Pooled samples keep their old link, and clearing it keeps newest the end of the list.
    sample.next = null;
    if (newest != null) {
      newest.next = sample;
    }
    newest = sample;
    if (oldest == null) {
      oldest = sample;
    }
    ++count;
    if (accelerating) {
      ++activeCount;
    }
  }

  /** Resets the shake streak back to 0. */
  public void resetStreak() {
    streak = 0;
  }

  /** Clears the window of samples. */
  void clear() {
    while (oldest != null) {
      TimedSample sample = oldest;
      // Advance before recycling, since recycle rewrites the sample's next.
      oldest = oldest.next;
      pool.recycle(sample);
    }
    newest = null;
    count = 0;
    activeCount = 0;
    resetStreak();
  }

  /** Remove samples older than minStamp from the linked list of samples. */
  void expire(long minStamp) {
    // Timestamps are compared by difference, so wraparound of the nanosecond counter does not
    // break the test.
    while (count >= 4 && oldest != null && minStamp - oldest.timestamp > 0) {
      TimedSample sample = oldest;
      if (sample.accelerating) {
        --activeCount;
      }
      --count;
      oldest = sample.next;
      if (oldest == null) {
        newest = null;
      }
      pool.recycle(sample);
    }
  }

  /**
   * Increases shake streak and returns true if a shake is detected based on the samples currently
   * in the window.
   */
  boolean isShakeStarted() {
    // Side effect: every call grows the streak while any accelerating sample is in the window. A
    // window of 10 samples needs 5 + 2 = 7 accelerating ones to start.
    if (activeCount > 0) {
      ++streak;
    } else {
      streak = 0;
    }

    // About three quarters of the samples in the window must be accelerating.
    return newest != null && oldest != null
        && newest.timestamp - oldest.timestamp >= MIN_WINDOW_SIZE
        && activeCount >= (count >> 1) + (count >> 2);
  }

  /**
   * Checks if a shake has ended based on the samples currently in the window.
   */
  boolean isShakeEnded() {
    // The shake ends once the streak reaches half the sample count, e.g. 5 calls for 10 samples,
    // and the window must span at least 250 ms.
    return newest != null && oldest != null
        && newest.timestamp - oldest.timestamp >= MIN_WINDOW_SIZE
        && streak >= count >> 1;
  }
}
