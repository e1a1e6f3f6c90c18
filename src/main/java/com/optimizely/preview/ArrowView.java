/*
 * Turns an SVG-style path string into an Android Path once, at construction. On each draw it
 * scales that path evenly to fit the smaller side of the padded area, centers it and fills it with
 * the paint color. The parsed path is never changed; each draw writes its transformed copy into
 * the reused scaled path.
 */
package com.optimizely.preview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Draws a filled icon given as an SVG path ("M", "L", "l", "z" commands) on a 24 by 24 grid,
 * scaled into the view's padded area.
 */
final class ArrowView extends View {

    private static final float GRID = 24f;

    @NonNull
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @NonNull
    private final Path path;

    @NonNull
    private final Path scaled = new Path();

    ArrowView(@NonNull Context context, int color, @NonNull String svgPath) {
        super(context);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        path = parse(svgPath);
    }

    /**
     * Reads absolute (upper case) and relative (lower case) move and line commands; numbers after
     * a command repeat it, and after a move they are lines.
     */
    @NonNull
    static Path parse(@NonNull String svg) {
        Path result = new Path();
        String[] tokens = svg.trim().split("[\\s,]+");
        // Starts as an absolute move, so numbers that come before any command letter are read as a
        // move.
        char command = 'M';
        float x = 0, y = 0, startX = 0, startY = 0;
        int i = 0;
        while (i < tokens.length) {
            String token = tokens[i];
            if (token.length() == 1 && Character.isLetter(token.charAt(0))) {
                command = token.charAt(0);
                i++;
                // Closing puts the current point back at the last move's start, so a relative
                // command after z is measured from there.
                if (command == 'z' || command == 'Z') {
                    result.close();
                    x = startX;
                    y = startY;
                }
                continue;
            }
            // A lone trailing number has no partner coordinate and is dropped.
            if (i + 1 >= tokens.length) {
                break;
            }
            float a = Float.parseFloat(tokens[i]);
            float b = Float.parseFloat(tokens[i + 1]);
            i += 2;
            boolean relative = Character.isLowerCase(command);
            x = relative ? x + a : a;
            y = relative ? y + b : b;
            if (command == 'M' || command == 'm') {
                result.moveTo(x, y);
                startX = x;
                startY = y;
                // Example: "m 2 3 4 5" moves to 2,3, then the pair 4 5 becomes a relative line to
                // 6,8.
                command = relative ? 'l' : 'L';
            } else {
                result.lineTo(x, y);
            }
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: a 48 by 60 padded area gives scale 2, and the 48 pixel icon is shifted down 6
        // pixels to center it vertically.
        float scale = Math.min(width, height) / GRID;
        // No space, as before layout or when the padding is larger than the view, leaves nothing
        // to draw.
        if (scale <= 0) {
            return;
        }
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(getPaddingLeft() + (width - GRID * scale) / 2,
                getPaddingTop() + (height - GRID * scale) / 2);
        path.transform(matrix, scaled);
        canvas.drawPath(scaled, paint);
    }
}
