/*
 * Creates its bars only once the view size is known, in onSizeChanged. It lays BAR_COUNT bars side
 * by side, centred both ways, each at a resting height of two radii, and onDraw paints each bar's
 * rectangle as a dark grey rounded rect. Until the first size change the list is empty and nothing
 * is drawn. Nothing in this view changes bar heights after they are created.
 */
package com.lge.service.solution.speech;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of speech-level bars centred in the view, drawn at their resting height.
 */
public class RecognitionProgressView extends View {
  private static final int BAR_COUNT = 5;
  private static final float BAR_RADIUS_DP = 4f;
  private static final float BAR_SPACING_DP = 10f;
  private static final float BAR_MAX_HEIGHT_DP = 56f;

  private final List<RecognitionBar> bars = new ArrayList<>();
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public RecognitionProgressView(Context context) {
    super(context);
    init();
  }

  public RecognitionProgressView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public RecognitionProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    paint.setColor(Color.DKGRAY);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Sizes are given in dp and converted to pixels with the display density.
    float density = getResources().getDisplayMetrics().density;
    int radius = Math.round(BAR_RADIUS_DP * density);
    int spacing = Math.round(BAR_SPACING_DP * density);
    // The maximum height is capped at the view height, so a raised bar cannot overflow a short
    // view.
    int maxHeight = Math.min(h, Math.round(BAR_MAX_HEIGHT_DP * density));
    int totalWidth = BAR_COUNT * radius * 2 + (BAR_COUNT - 1) * spacing;
    // Example at density 2 and width 400: radius 8 and spacing 20 give a total of 5×16+4×20 = 160.
    // The first centre is then x = (400-160)/2 + 8 = 128, and centres step by 36.
    int x = (w - totalWidth) / 2 + radius;
    // Each size change replaces the earlier bars with new ones.
    bars.clear();
    for (int i = 0; i < BAR_COUNT; i++) {
      bars.add(new RecognitionBar(x, h / 2, radius * 2, maxHeight, radius));
      x += radius * 2 + spacing;
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    for (RecognitionBar bar : bars) {
      // A corner radius equal to the bar's radius gives fully round ends, because each bar is 2 ×
      // radius wide.
      canvas.drawRoundRect(bar.getRect(), bar.getRadius(), bar.getRadius(), paint);
    }
  }
}
