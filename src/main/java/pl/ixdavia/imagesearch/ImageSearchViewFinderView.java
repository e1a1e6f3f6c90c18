/*
 * Draws the overlay on top of the camera preview. It shows either a frozen preview bitmap
 * stretched into the camera manager's framing rectangle, or the candidate result points collected
 * since the last frame, plus an optional hint text. Points arrive through addPossibleResult into
 * the current set. Each draw promotes that set to the previous generation at most every 100 ms,
 * draws current points large and opaque and previous ones at half size and half alpha, then
 * schedules another redraw. The hint follows a path whose direction depends on the orientation
 * passed to setOrientation, with a translucent mask behind it.
 */
package pl.ixdavia.imagesearch;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.WindowManager;

import com.google.zxing.ResultPoint;

import cz.aukro.R;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import pl.ixdavia.common.camera.ViewfinderView;
import pl.ixdavia.common.camera.manager.CameraManager;

public class ImageSearchViewFinderView extends ViewfinderView {
    private static final int CURRENT_POINT_OPACITY = 255;
    private static final int MAX_RESULT_POINTS = 5;
    private static final int POINT_SIZE = 6;
    private static final long ANIMATION_DELAY = 100L;
    private static final float PX_18 = 18.0f;
    private static final float PX_16 = 16.0f;
    private static final float PX_13 = 13.0f;
    private static final float PX_12 = 12.0f;
    private static final float PX_6 = 6.0f;
    private static final int TEXT_COLOR = 0xffffffff;
    private static final int MASK_COLOR_NEW = 0x44000000;
    private final Paint maskPaint;
    private final Paint resultPaint;
    private final Paint textPaint;
    private final int resultPointColor;
    /**
     * Points added since the last promotion; the initial capacity of 5 does not limit how many it
     * can hold.
     */
    private Collection possibleResults;
    /**
     * Previous generation of points, drawn faded; set to null when a draw finds no new points.
     */
    private Collection lastPossibleResults;
    /**
     * Uptime in ms of the last promotion, compared against ANIMATION_DELAY in onDraw.
     */
    private long lastResultsTime;
    private Bitmap previewBitmap;
    /**
     * Zero selects the single-line hint layout in drawHint and changes where the R0 path starts.
     */
    private int statusCount;
    private final Path textPath = new Path();
    private final Rect textRect = new Rect();
    private final Matrix pathMatrix;
    private String statusText;
    private boolean showHint;
    /**
     * Degrees; getRotation maps it to one of four quarters, and a negative value makes getRotation
     * throw.
     */
    private int orientation;

    public ImageSearchViewFinderView(final Context context, final AttributeSet attrs) {
	super(context, attrs);
	maskPaint = new Paint();
	maskPaint.setColor(MASK_COLOR_NEW);
	maskPaint.setStyle(Paint.Style.FILL);
	pathMatrix = new Matrix();
	textPaint = new Paint();
	textPaint.setColor(TEXT_COLOR);
	textPaint.setAntiAlias(true);
	resultPaint = new Paint();
	final Resources resources = getResources();
	resources.getColor(R.color.result_view);
	resultPointColor = resources.getColor(R.color.possible_result_points);
	possibleResults = new HashSet(MAX_RESULT_POINTS);

	final float scaledDensity = context.getResources().getDisplayMetrics().density;
	// Bold typeface is used only on screens with density at most 1.0.
	if (scaledDensity <= 1.0f) {
	    textPaint.setTypeface(Typeface.DEFAULT_BOLD);
	}

	statusText = context.getString(R.string.gac_msg_default_status_1st_line);
    }

    @Override
    public final void setStatusCount(final int statusCount) {
	this.statusCount = statusCount;
	// Rebuilt from the first-line string each call, so the second line is never appended twice; a
	// count of 0 leaves only the first line.
	statusText = getContext().getString(R.string.gac_msg_default_status_1st_line);
	if (statusCount > 0) {
	    statusText = statusText + " " + getContext().getString(R.string.gac_msg_default_status_2nd_line);
	}
    }

    @Override
    public void onDraw(final Canvas canvas) {
	final Rect previewFrame = CameraManager.get().getFramingRect();
	// Without a framing rectangle nothing is drawn and no redraw is scheduled.
	if (previewFrame == null) {
	    return;
	}

	// A frozen bitmap replaces point drawing, and since this branch posts no redraw it stays
	// static until setBitmap or clearBitmap invalidates.
	if (previewBitmap != null) {
	    resultPaint.setAlpha(CURRENT_POINT_OPACITY);
	    canvas.drawBitmap(previewBitmap, null, previewFrame, resultPaint);
	    if (showHint) {
		drawHint(canvas, false);
	    }
	} else {
	    if (showHint) {
		drawHint(canvas, true);
	    }

	    final Rect frame = previewFrame;
	    final Rect imageFrame = CameraManager.get().getFramingRectInPreview();
	    // Points are in preview-image coordinates; these ratios map them into the view, e.g. a 600
	    // px frame over a 300 px preview rect gives scaleX 2.0, so x = 50 lands at frame.left +
	    // 100.
	    final double scaleX = (double) frame.width() / imageFrame.width();
	    final double scaleY = (double) frame.height() / imageFrame.height();
	    final Collection currentPossible = possibleResults;
	    final Collection currentLast = lastPossibleResults;
	    // With no new points the previous generation is dropped for the next frame, though
	    // currentLast still draws once below.
	    if (currentPossible.isEmpty()) {
		lastPossibleResults = null;
	    } else {
		// Promote at most once per 100 ms: a fresh set starts collecting while this frame still
		// draws the promoted set at full size.
		if (SystemClock.elapsedRealtime() >= lastResultsTime + ANIMATION_DELAY) {
		    possibleResults = new HashSet(MAX_RESULT_POINTS);
		    lastPossibleResults = currentPossible;
		    lastResultsTime = SystemClock.elapsedRealtime();
		}

		resultPaint.setAlpha(CURRENT_POINT_OPACITY);
		resultPaint.setColor(resultPointColor);
		final Iterator iterator = currentPossible.iterator();
		while (iterator.hasNext()) {
		    final ResultPoint point = (ResultPoint) iterator.next();
		    canvas.drawCircle(frame.left + (int) (point.getX() * scaleX),
			    frame.top + (int) (point.getY() * scaleY), POINT_SIZE, resultPaint);
		}
	    }
	    if (currentLast != null) {
		// Older points use half alpha (127) and half radius (3 px).
		resultPaint.setAlpha(CURRENT_POINT_OPACITY / 2);
		resultPaint.setColor(resultPointColor);
		final Iterator iterator1 = currentLast.iterator();
		while (iterator1.hasNext()) {
		    final ResultPoint point = (ResultPoint) iterator1.next();
		    canvas.drawCircle(frame.left + (int) (point.getX() * scaleX),
			    frame.top + (int) (point.getY() * scaleY), POINT_SIZE / 2, resultPaint);
		}
	    }

	    // Redraws only the frame area after 100 ms, keeping the point animation running while no
	    // bitmap is shown.
	    postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
	}
    }

    /**
     * Lays out hint text on a straight path along one view edge; drawLines true uses 13 dp text
     * and status lines, false uses 16 dp centred text from gac_result_barcode.
     */
    private void drawHint(final Canvas canvas, final boolean drawLines) {
	final int w = getWidth();
	final int h = getHeight();
	final Context context = getContext();
	final float scale = context.getResources().getDisplayMetrics().density;
	// Pixel sizes from dp: at density 2.0, offset is 36, radius 12, size 26 with lines, and height
	// (int) 31.2 = 31.
	final int offset = (int) (PX_18 * scale);
	final int radius = (int) (PX_6 * scale);
	final int size = (int) ((drawLines ? PX_13 : PX_16) * scale);
	final int height = (int) (size * 1.2);

	textPath.reset();

	int or = orientation;
	final WindowManager windowManager = (WindowManager) context.getSystemService(
		Context.WINDOW_SERVICE);
	// In the display's natural rotation the angle is shifted by -90 and wrapped into 0..359, e.g.
	// 30 becomes 300 and so R270.
	if (windowManager.getDefaultDisplay().getOrientation() == Surface.ROTATION_0) {
	    or = or - 90;
	    if (or < 0) {
		or = or + 360;
	    }
	}

	Rotation rotation = getRotation(or);
	// dx: the status text is drawn as a single line; i and dy: translation of the text path
	int dx, dy, i;
	// R0 runs the path upward along the right edge, R270 left to right along the bottom, R180
	// downward along the left edge, R90 right to left along the top; each branch also sets the
	// mask rectangle and the later translation (i, dy).
	if (rotation == Rotation.R0) {
	    final int baseline = (int) (w - 1.5f * offset);
	    // With statusCount 0 this is h - radius + 2, e.g. 800 - 12 + 2 = 790 at density 2.
	    float l = h - radius - ((drawLines || statusCount == 0 ? statusCount
		    : statusCount - PX_12 * scale) - 2);
	    textPath.setLastPoint(baseline, l);
	    textPath.lineTo(baseline, radius);
	    textRect.left = baseline - height;
	    textRect.top = 0;
	    textRect.right = w;
	    textRect.bottom = h;
	    dx = 0;
	    dy = 0;
	    i = offset;
	} else if (rotation == Rotation.R270) {
	    final int baseline = (int) (h - 1.5f * offset);
	    textPath.setLastPoint(radius, baseline);
	    textPath.lineTo(w - radius, baseline);
	    textRect.left = 0;
	    textRect.top = baseline - height;
	    textRect.right = w;
	    textRect.bottom = h;
	    dx = 1;
	    dy = offset;
	    i = 0;
	} else if (rotation == Rotation.R180) {
	    final int baseline = (int) (1.5f * offset);
	    textPath.setLastPoint(baseline, radius);
	    textPath.lineTo(baseline, h - radius);
	    textRect.left = 0;
	    textRect.top = 0;
	    textRect.right = baseline + height;
	    textRect.bottom = h;
	    dx = 0;
	    dy = 0;
	    i = -offset;
	} else if (rotation == Rotation.R90) {
	    final int baseline = (int) (1.5f * offset);
	    textPath.setLastPoint(w - radius, baseline);
	    textPath.lineTo(radius, baseline);
	    textRect.left = 0;
	    textRect.top = 0;
	    textRect.right = w;
	    textRect.bottom = (int) (height * 1.6);
	    // Narrow views get a taller mask: 1.6 and then 1.8 times the line height.
	    if (w < 600) {
		textRect.bottom = (int) (textRect.bottom * 1.8);
	    }
	    dx = 1;
	    dy = -offset;
	    i = 0;
	} else {
	    throw new RuntimeException("orientation = " + or);
	}

	// Narrow views force the two-line layout, but statusCount 0 overrides that and forces one
	// line.
	if (w < 600) {
	    dx = 0;
	}

	final boolean single = statusCount == 0;
	if (single) {
	    dx = 1;
	}

	// Set rather than concatenated, and textPath is reset above, so the shift never accumulates
	// across draws.
	pathMatrix.setTranslate(i, dy);
	textPaint.setTextSize(size);

	// Two-line layout: the first line goes on the untranslated path over the untranslated mask,
	// before the path is shifted for the second line.
	if (drawLines == true && dx == 0) {
	    canvas.drawRect(textRect, maskPaint);
	    canvas.drawTextOnPath(context.getString(R.string.gac_msg_default_status_1st_line), textPath, 0, 0,
		    textPaint);
	}

	int resId;
	if (drawLines) {
	    resId = R.string.gac_msg_default_status_2nd_line;
	    textPaint.setTextAlign(Paint.Align.LEFT);
	} else {
	    resId = R.string.gac_result_barcode;
	    textPaint.setTextAlign(Paint.Align.CENTER);
	}
	textPath.transform(pathMatrix);
	String text;
	// The single-line layout shows statusText; with statusCount 0 its last character is cut off.
	if (drawLines && dx != 0) {
	    text = statusText;
	    if (single) {
		text = text.substring(0, text.length() - 1);
	    }
	} else {
	    text = context.getString(resId);
	}

	// The mask moves with the text, but its bottom is not shifted, so a positive dy shrinks it
	// from the top.
	if (dx != 0 || !drawLines) {
	    textRect.left += i;
	    textRect.top += dy;
	    textRect.right += i;
	    canvas.drawRect(textRect, maskPaint);
	}
	canvas.drawTextOnPath(text, textPath, 0, 0, textPaint);
    }

    /**
     * Maps degrees to quarters: (45,135] is R90, (135,225] R180, (225,315] R270, and 0..45 or
     * above 315 R0; any negative value throws.
     */
    private static Rotation getRotation(final int orientation) {
	if (orientation <= 315 && (orientation < 0 || orientation > 45)) {
	    if (orientation > 45 && orientation <= 135) {
		return Rotation.R90;
	    } else if (orientation > 135 && orientation <= 225) {
		return Rotation.R180;
	    } else if (orientation > 225 && orientation <= 315) {
		return Rotation.R270;
	    } else {
		throw new RuntimeException("orientation = " + orientation);
	    }
	} else {
	    return Rotation.R0;
	}
    }

    @Override
    public final void setOrientation(final int orientation) {
	// Redraws only when the quarter changes, e.g. 40 to 44 stays R0 but 40 to 50 switches to R90.
	final boolean needInvalidate = getRotation(this.orientation) != getRotation(orientation);
	this.orientation = orientation;
	if (needInvalidate) {
	    invalidate();
	}
    }

    @Override
    public final void clearBitmap() {
	previewBitmap = null;
	invalidate();
    }

    @Override
    public final void setBitmap(final Bitmap bitmap) {
	previewBitmap = bitmap;
	invalidate();
    }

    /**
     * No invalidate here; the flag applies from the next draw.
     */
    public final void setShowHint(final boolean showHint) {
	this.showHint = showHint;
    }

    @Override
    public final void addPossibleResult(final ResultPoint point) {
	possibleResults.add(point);
    }
}
