package com.lge.service.solution.speech;

/**
 * Moves one bar with the speech level. A louder rmsdB raises the bar quickly towards a height
 * proportional to the level; once there, the bar falls slowly back to its resting height
 * (2 × radius). animate() advances the bar to the current time and is meant to be called on each
 * frame.
 */
public class BarRmsAnimator implements BarParamsAnimator {
  private static final float RMSDB_MIN = -2f;
  private static final float RMSDB_MAX = 10f;
  private static final long RISE_DURATION = 130;
  private static final long FALL_DURATION = 500;

  private final RecognitionBar bar;
  private final int minHeight;
  private int fromHeight;
  private int toHeight;
  private long startTime;
  private long duration;
  private boolean isPlaying;

  public BarRmsAnimator(RecognitionBar bar) {
    this.bar = bar;
    this.minHeight = bar.getRadius() * 2;
  }

  @Override
  public void start() {
    isPlaying = true;
  }

  @Override
  public void stop() {
    isPlaying = false;
    duration = 0;
    bar.setHeight(minHeight);
    bar.update();
  }

  @Override
  public void animate() {
    if (!isPlaying || duration == 0) {
      return;
    }
    float fraction = Math.min(1f, (System.currentTimeMillis() - startTime) / (float) duration);
    bar.setHeight(fromHeight + Math.round((toHeight - fromHeight) * fraction));
    bar.update();
    if (fraction >= 1f) {
      if (toHeight > minHeight) {
        moveTo(minHeight, FALL_DURATION);
      } else {
        duration = 0;
      }
    }
  }

  /**
   * rmsdB below RMSDB_MIN leaves the bar at rest and RMSDB_MAX or more sends it to maxHeight. A
   * level lower than the bar's current height does not pull it down; the fall does that.
   */
  public void onRmsChanged(float rmsdB) {
    if (!isPlaying) {
      return;
    }
    float level = Math.max(0f, Math.min(1f, (rmsdB - RMSDB_MIN) / (RMSDB_MAX - RMSDB_MIN)));
    int target = minHeight + Math.round((bar.getMaxHeight() - minHeight) * level);
    if (target > bar.getHeight()) {
      moveTo(target, RISE_DURATION);
    }
  }

  private void moveTo(int height, long duration) {
    this.fromHeight = bar.getHeight();
    this.toHeight = height;
    this.startTime = System.currentTimeMillis();
    this.duration = duration;
  }
}
