/*
 * Drives a group of recognition bars as one animator. It forwards start, stop, animate and every
 * RMS change to one BarRmsAnimator per bar, in the order the bars were given. With an empty bar
 * list, every call does nothing.
 */
package com.lge.service.solution.speech;

import java.util.ArrayList;
import java.util.List;

public class RmsAnimator implements BarParamsAnimator {
  private final List<BarRmsAnimator> barAnimators = new ArrayList<>();

  public RmsAnimator(List<RecognitionBar> bars) {
    for (RecognitionBar bar : bars) {
      barAnimators.add(new BarRmsAnimator(bar));
    }
  }

  @Override
  public void start() {
    for (BarRmsAnimator barAnimator : barAnimators) {
      barAnimator.start();
    }
  }

  @Override
  public void stop() {
    for (BarRmsAnimator barAnimator : barAnimators) {
      barAnimator.stop();
    }
  }

  @Override
  public void animate() {
    for (BarRmsAnimator barAnimator : barAnimators) {
      barAnimator.animate();
    }
  }

  public void onRmsChanged(float rmsdB) {
    for (BarRmsAnimator barAnimator : barAnimators) {
      barAnimator.onRmsChanged(rmsdB);
    }
  }
}
