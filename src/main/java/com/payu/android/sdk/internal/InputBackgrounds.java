/*
 * Builds the shape drawables used for input and button backgrounds. buildBackground stacks a state
 * list under an inset rounded rectangle, so a border shows around the edge and changes color when
 * the view is selected. layerBackground builds square two-layer backgrounds, and stateBackground
 * combines two of them into a state list that shows the second one when the view is pressed or
 * focused.
 */
package com.payu.android.sdk.internal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

public final class InputBackgrounds
{
    public static Drawable buildBackground(Context context)
    {
        LayoutDimension cornerRadius = LayoutDimension.EDIT_TEXT_CORNER_RADIUS;
        float radius = cornerRadius.getPx(context);

        // insetRect is the top layer, and the state-dependent rectangle sits underneath it.
        ShapeDrawable insetRect = createRoundRect(radius, -1);
        ShapeDrawable backgroundRect = createRoundRect(radius, -1118482);
        ShapeDrawable selectedRect = createRoundRect(radius, -3145189);

        StateDrawableBuilder stateDrawableBuilder = new StateDrawableBuilder();
        stateDrawableBuilder.selectedDrawable = selectedRect;
        stateDrawableBuilder.defaultDrawable = backgroundRect;
        Drawable backgroundSet = stateDrawableBuilder.build();

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{backgroundSet, insetRect});

        LayoutDimension editTextInset = LayoutDimension.EDIT_TEXT_INSET;
        int inset = editTextInset.getPx(context);
        // This layer inset shrinks the top layer by inset pixels on every side; without it insetRect
        // would cover the state color entirely.
        layerDrawable.setLayerInset(1, inset, inset, inset, inset);

        return layerDrawable;
    }

    public static LayerDrawable layerBackground(int insetColor, int backgroundColor)
    {
        // Background comes first and inset second, so index 1 is the inset layer that callers
        // shrink with setLayerInset(1, …).
        ShapeDrawable inset = createRoundRect(0, insetColor);
        ShapeDrawable background = createRoundRect(0, backgroundColor);
        return new LayerDrawable(new Drawable[]{background, inset});
    }

    public static StateListDrawable stateBackground(LayerDrawable def, LayerDrawable dark)
    {
        StateDrawableBuilder stateDrawableBuilder = new StateDrawableBuilder();
        stateDrawableBuilder.pressedDrawable = dark;
        // Pressed and focused share the same drawable; selected is left unset.
        stateDrawableBuilder.focusedDrawable = dark;
        stateDrawableBuilder.defaultDrawable = def;
        return stateDrawableBuilder.build();
    }

    private static ShapeDrawable createRoundRect(float radius, int color)
    {
        // The eight values are the x and y radii of each of the four corners; null inner rect and
        // radii give a filled shape.
        float[] radii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        ShapeDrawable shape = new ShapeDrawable(new RoundRectShape(radii, null, null));
        shape.getPaint().setColor(color);
        return shape;
    }
}
