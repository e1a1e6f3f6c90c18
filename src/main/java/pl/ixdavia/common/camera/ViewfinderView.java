/*
 * Camera overlay that draws either a captured barcode bitmap or live candidate points, plus status
 * text along one edge. onDraw gets the framing rectangle from CameraManager. With no result
 * bitmap, it draws points gathered through addPossibleResult, keeps the previous batch faded for
 * one round, and asks for a repaint every 100 ms. drawOverlay puts a translucent band and text on
 * a Path. The band's edge follows the angle given to setOrientation, shifted a quarter turn when
 * the display is unrotated.
 */
package pl.ixdavia.common.camera;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.google.zxing.ResultPoint;

import cz.aukro.R;

import java.util.Collection;
import java.util.HashSet;

import pl.ixdavia.common.camera.device.CameraManager;

@Deprecated
public class ViewfinderView extends View {

  /**
   * Buckets degrees into quarter turns. 316 and above, and 0..45, give 0. 46..135 give 90,
   * 136..225 give 180, and 226..315 give 270. Negative values fall through to the exception.
   */
  private static int toDirection(int orientation) {
    if (orientation > 315 || orientation >= 0 && orientation <= 45) {
      return ViewOrientation.ROTATION_0;
    }

    if (isAroundAngle(90, orientation)) {
      return ViewOrientation.ROTATION_90;
    } else if (isAroundAngle(180, orientation)) {
      return ViewOrientation.ROTATION_180;
    } else if (isAroundAngle(270, orientation)) {
      return ViewOrientation.ROTATION_270;
    } else {
      throw new RuntimeException("orientation = " + orientation);
    }


  }

  /**
   * Tests the half-open window (angle-45, angle+45]. For 90 that is 46..135.
   */
  private static boolean isAroundAngle(int angle, int orientation) {
    int lowerBound = angle - 45;
    int upperBound = (angle + 45) % 360;

    return orientation > lowerBound && orientation <= upperBound;
  }

  private final Path path = new Path();
  private final Rect frame = new Rect();
  private final Paint maskPaint = new Paint();

  private final Matrix matrix;
  private Paint textPaint;
  private final Paint dotPaint;
  private Bitmap resultBitmap;
  private final int possibleResultColor;
  /**
   * Points gathered since the last swap. onDraw moves them to lastPossibleResults at most every
   * 100 ms.
   */
  private Collection<ResultPoint> possibleResults;
  private Collection<ResultPoint> lastPossibleResults;
  private int statusOffset;
  private long lastPossibleResultTime;
  private String statusText;
  /**
   * Degrees as last given to setOrientation, starting at 0.
   */
  private int orientation;

  public ViewfinderView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // ARGB with alpha 0x44, a mostly transparent black band.
    maskPaint.setColor(0x44000000);
    maskPaint.setStyle(Style.FILL);

    matrix = new Matrix();

    textPaint = new Paint();
    textPaint.setColor(Color.WHITE);
    textPaint.setAntiAlias(true);

    dotPaint = new Paint();

    Resources resources = getResources();
    resources.getColor(R.color.result_view);
    possibleResultColor = resources.getColor(R.color.possible_result_points);
    possibleResults = new HashSet<ResultPoint>(5);

    Context ctx = getContext();
    DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
    // Low-density screens, at density 1 or below, get bold text.
    if (displayMetrics.density <= 1) {
      textPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    statusText = ctx.getString(R.string.gac_msg_default_status_1st_line);
  }

  /**
   * Points pile up in a set until onDraw swaps it out.
   */
  public void addPossibleResult(ResultPoint point) {
    possibleResults.add(point);
  }

  public void setResultBitmap(Bitmap barcode) {
    resultBitmap = barcode;
    invalidate();
  }

  public void clearResultBitmap() {
    resultBitmap = null;
    invalidate();
  }

  @Override
  public void onDraw(Canvas canvas) {
    // Nothing is drawn until the camera reports a framing rectangle.
    Rect frame = CameraManager.get().getFramingRect();
    if (frame == null) {
      return;
    }

    if (resultBitmap != null) {
      dotPaint.setAlpha(0xFF);
      canvas.drawBitmap(resultBitmap, null, frame, dotPaint);
      // Passing false selects the result label and the larger font.
      drawOverlay(canvas, false);
    } else {
      drawOverlay(canvas, true);

      Rect previewFrame = CameraManager.get().getPreviewFramingRect(orientation);
      // Scales preview coordinates to view pixels. With a 600-pixel frame over a 300-pixel preview
      // frame, x = 50 draws at frame.left + 100.
      double scaleX = frame.width() / (double) previewFrame.width();
      double scaleY = frame.height() / (double) previewFrame.height();

      // Draw a dot for each possible result point
      Collection<ResultPoint> currentPossible = possibleResults;
      Collection<ResultPoint> currentLast = lastPossibleResults;
      if (currentPossible.isEmpty()) {
        lastPossibleResults = null;
      } else {
        long now = SystemClock.elapsedRealtime();
        // After 100 ms the current batch becomes the faded batch for the next draw, and new points
        // go into a fresh set. This draw still paints the current batch.
        if (now >= lastPossibleResultTime + 100L) {
          possibleResults = new HashSet<ResultPoint>(5);
          lastPossibleResults = currentPossible;
          lastPossibleResultTime = SystemClock.elapsedRealtime();
        }
        dotPaint.setAlpha(0xFF);
        dotPaint.setColor(possibleResultColor);
        for (ResultPoint point : currentPossible) {
          canvas.drawCircle(frame.left + (int) (point.getX() * scaleX),
                            frame.top + (int) (point.getY() * scaleY),
                            6.0f,
                            dotPaint);
        }
      }
      // The previous batch is drawn at half opacity and half radius.
      if (currentLast != null) {
        dotPaint.setAlpha(0x7F);
        dotPaint.setColor(possibleResultColor);
        for (ResultPoint point : currentLast) {
          canvas.drawCircle(frame.left + (int) (point.getX() * scaleX),
                            frame.top + (int) (point.getY() * scaleY),
                            3.0f,
                            dotPaint);
        }
      }

      // Request another update after the animation interval, repainting only the frame area
      postInvalidateDelayed(100L, frame.left, frame.top, frame.right, frame.bottom);
    }
  }

  /**
   * Repaints only when the quarter-turn bucket changes, so small tilts within a bucket cost
   * nothing. A negative angle throws in toDirection.
   */
  public void setOrientation(int orientation) {
    boolean changed = toDirection(this.orientation) != toDirection(orientation);
    this.orientation = orientation;

    if (changed) {
      invalidate();
    }
  }

  private void drawOverlay(Canvas canvas, boolean drawFrame) {
    Context context = getContext();
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    float density = displayMetrics.density;

    int width = getWidth();
    int height = getHeight();

    // dp to pixels: at density 2, offset is 36 and margin is 12.
    int offset = (int) (18 * density);
    int margin = (int) (6 * density);

    // 13 dp with the frame and 16 dp for a result. frameMargin is 1.2 times the font size, so at
    // density 2 the font is 26 and frameMargin is 31.
    int fontSize = (int) ((drawFrame ? 13 : 16) * density);
    int frameMargin = (int) (fontSize * 1.2);

    path.reset();

    int drawOrientation = orientation;

    // Shift the orientation by a quarter turn when the display is not rotated
    Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    // On an unrotated display the angle is moved back a quarter turn: 30 becomes -60, wraps to
    // 300, and so lands in ROTATION_270.
    if (display.getOrientation() == 0) {
      drawOrientation -= 90;
      if (drawOrientation < 0) {
        drawOrientation += 360;
      }
    }

    // The band starts as the whole view, and each branch below trims it to one edge.
    frame.left = 0;
    frame.top = 0;
    frame.right = width;
    frame.bottom = height;

    int direction = toDirection(drawOrientation);
    int textX;
    int textY;
    boolean drawAttachedFrame;

    if (direction == ViewOrientation.ROTATION_0) {
      // The text runs upward near the right edge. At width 720 and density 2, indicatorX is 666
      // and the band covers x 635 to 720.
      int indicatorX = (int) (width - offset * 1.5f);
      float status = statusOffset;
      // With statusOffset 0 the baseline sits at height - margin + 2.
      float baseline = height - margin - ((!drawFrame && status != 0 ? status - density * 12 : status) - 2);

      path.setLastPoint(indicatorX, baseline);
      path.lineTo(indicatorX, margin);

      frame.left = indicatorX - frameMargin;

      drawAttachedFrame = false;
      textY = 0;
      textX = offset;
    } else if (direction == ViewOrientation.ROTATION_270) {
      // The text runs left to right near the bottom edge. The band spans from one frameMargin
      // above that line to the bottom.
      int baseline = (int) (height - offset * 1.5f);

      path.setLastPoint(margin, baseline);
      path.lineTo(width - margin, baseline);

      frame.top = baseline - frameMargin;

      drawAttachedFrame = true;
      textY = offset;
      textX = 0;
    } else if (direction == ViewOrientation.ROTATION_180) {
      // The text runs downward near the left edge. The band covers from the left edge to one
      // frameMargin right of the line.
      int indicatorX = (int) (offset * 1.5f);

      path.setLastPoint(indicatorX, margin);
      path.lineTo(indicatorX, height - margin);

      frame.right = indicatorX + frameMargin;

      drawAttachedFrame = false;
      textY = 0;
      textX = -offset;
    } else if (direction == ViewOrientation.ROTATION_90) {
      int baseline = (int) (offset * 1.5f);

      path.setLastPoint(width - margin, baseline);
      path.lineTo(margin, baseline);

      if (width < 600) {
        frame.bottom *= 1.8;
      }

      // The top band ends at 1.6 times frameMargin, for example 49 pixels when frameMargin is 31.
      frame.bottom = (int) (frameMargin * 1.6);

      drawAttachedFrame = true;
      textY = -offset;
      textX = 0;
    } else {
      drawAttachedFrame = false;
      textY = 0;
      textX = 0;
    }

    // Views 600 pixels or wider, and any view with a zero statusOffset, use the attached band.
    if (width >= 600 || statusOffset == 0) {
      drawAttachedFrame = true;
    }

    boolean hasStatusOffset = statusOffset != 0;

    // Shifts the path an offset outward, so on ROTATION_0 the second line sits half an offset from
    // the right edge while the first sits 1.5 offsets in.
    matrix.setTranslate(textX, textY);
    textPaint.setTextSize(fontSize);

    // The first status line is drawn before the shift, and only with a detached band.
    if (drawFrame && !drawAttachedFrame) {
      canvas.drawRect(frame, maskPaint);
      canvas.drawTextOnPath(
        context.getString(R.string.gac_msg_default_status_1st_line), path, 0f, 0, textPaint);
    }

    path.transform(matrix);

    // The band moves with the text. Only left, top and right shift; bottom stays put.
    if (drawAttachedFrame || !drawFrame) {
      frame.left += textX;
      frame.top += textY;
      frame.right += textX;

      canvas.drawRect(frame, maskPaint);
    }

    String text;
    // Chooses the second status line, left-aligned, or the centered result label, depending on
    // drawFrame. Otherwise it uses statusText.
    if (!drawFrame || !drawAttachedFrame) {
      int stringRef = drawFrame ? R.string.gac_msg_default_status_2nd_line : R.string.gac_result_barcode;
      text = context.getString(stringRef);

      textPaint.setTextAlign(drawFrame ? Align.LEFT : Align.CENTER);
    } else {
      text = statusText;

      if (!hasStatusOffset) {
        // Without a status offset, the last character of statusText is dropped.
        text = text.substring(0, text.length() - 1);
      }
    }

    canvas.drawTextOnPath(text, path, 0f, 0, textPaint);
  }

}
