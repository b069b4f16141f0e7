package com.lge.service.solution.speech;

import android.graphics.RectF;

/**
 * One bar of the recognition view: a rounded bar centred on (x, y), 2 × radius wide, whose height
 * moves between 2 × radius and maxHeight. update() recomputes the rectangle after a height change.
 */
public class RecognitionBar {
  private final int x;
  private final int y;
  private final int radius;
  private final int maxHeight;
  private int height;
  private final RectF rect = new RectF();

  public RecognitionBar(int x, int y, int height, int maxHeight, int radius) {
    this.x = x;
    this.y = y;
    this.radius = radius;
    this.maxHeight = maxHeight;
    this.height = height;
    update();
  }

  public void update() {
    rect.set(x - radius, y - height / 2f, x + radius, y + height / 2f);
  }

  public int getRadius() {
    return radius;
  }

  public int getHeight() {
    return height;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public int getMaxHeight() {
    return maxHeight;
  }

  public RectF getRect() {
    return rect;
  }
}
