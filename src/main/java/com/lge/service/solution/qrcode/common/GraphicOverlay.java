package com.lge.service.solution.qrcode.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Transparent view laid over the camera preview that outlines the codes found in the last frame.
 * Boxes are given in upright frame coordinates and scaled to the view; frames from the front
 * camera are mirrored.
 */
public class GraphicOverlay extends View {
  private final Object lock = new Object();
  private final List<Rect> boxes = new ArrayList<>();
  private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private int previewWidth;
  private int previewHeight;
  private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;

  public GraphicOverlay(Context context, AttributeSet attrs) {
    super(context, attrs);
    boxPaint.setColor(Color.WHITE);
    boxPaint.setStyle(Paint.Style.STROKE);
    boxPaint.setStrokeWidth(4.0f * context.getResources().getDisplayMetrics().density);
  }

  /**
   * Size of the upright preview frames and the facing of the camera that takes them.
   */
  public void setCameraInfo(int previewWidth, int previewHeight, int facing) {
    synchronized (lock) {
      this.previewWidth = previewWidth;
      this.previewHeight = previewHeight;
      this.facing = facing;
    }
    postInvalidate();
  }

  public void setBoxes(List<Rect> newBoxes) {
    synchronized (lock) {
      boxes.clear();
      boxes.addAll(newBoxes);
    }
    postInvalidate();
  }

  public void clear() {
    synchronized (lock) {
      boxes.clear();
    }
    postInvalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    synchronized (lock) {
      if (previewWidth <= 0 || previewHeight <= 0) {
        return;
      }
      float scaleX = getWidth() / (float) previewWidth;
      float scaleY = getHeight() / (float) previewHeight;
      for (Rect box : boxes) {
        float left = box.left * scaleX;
        float right = box.right * scaleX;
        if (facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
          float mirroredLeft = getWidth() - right;
          right = getWidth() - left;
          left = mirroredLeft;
        }
        canvas.drawRect(left, box.top * scaleY, right, box.bottom * scaleY, boxPaint);
      }
    }
  }
}
