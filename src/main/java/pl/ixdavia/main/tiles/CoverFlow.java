/*
 * Extends Gallery so that each child shrinks with its horizontal distance from the content center,
 * giving a cover-flow look. init turns on static transformations so that
 * getChildStaticTransformation is asked for every child, and it looks up setLayerType by
 * reflection. onSizeChanged keeps mCoverFlowCenter current, and scaleChild builds each child's
 * matrix. Every child is cast to ViewAnimator, so children must be of that type.
 */
package pl.ixdavia.main.tiles;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.ViewAnimator;

import java.lang.reflect.Method;

public class CoverFlow extends Gallery {

    /**
     * Recomputed in onSizeChanged and 0 before the first size change.
     */
    private int mCoverFlowCenter;
    private Method setLayerTypeMethod;
    private boolean layerTypeSupported = false;

    public CoverFlow(Context context) {
    	super(context);
    	init();
    }
    
    public CoverFlow(Context context, AttributeSet attrs) {
    	super(context, attrs);
    	init();
    }
    
    public CoverFlow(Context context, AttributeSet attrs, int defStyle) {
           super(context, attrs, defStyle);
           init();
    }
    
	private void init()
    {
    	this.setStaticTransformationsEnabled(true);
    	try { 
    		// Reflection lets this code run where View has no setLayerType. On any failure
    		// layerTypeSupported stays false and no layer type is ever set.
    		setLayerTypeMethod = View.class.getMethod("setLayerType", int.class, Paint.class);
    		layerTypeSupported = true;
    	} catch (Throwable e) { 
    		layerTypeSupported = false; 
    	}	
    }

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t)
	{
		int childCenter = child.getLeft() + child.getWidth()/2;
		int childWidth = child.getWidth();

		if (layerTypeSupported) {
			// Failures are swallowed so that a problem with the layer type does not stop the
			// child's transformation.
			try { setLayerTypeMethod.invoke(child, View.LAYER_TYPE_SOFTWARE, null); }
			catch (Throwable e) { }
		}

		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);

		float zoomAmount = mCoverFlowCenter - childCenter;
		
		if (childCenter == mCoverFlowCenter)
		{
			float scale = 1f;
			scaleChild((ViewAnimator)child, t, scale);
		} 
		else if (mCoverFlowCenter > childCenter) // to left
		{
			// Scale falls by one fifth for each child width of distance. A child one width left of
			// center gets 1 - 1/5 = 0.8, and one two widths away gets 0.6. The right branch
			// negates the distance to get the same values.
			float scale = (1f - (zoomAmount/childWidth)/5);
			scaleChild((ViewAnimator)child, t, scale);
		}
		else // to right
		{
			float scale = (1f - (-zoomAmount/childWidth)/5);
			scaleChild((ViewAnimator)child, t, scale);
		}
		
		return true;
	}
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
       // horizontal center of the content area
       mCoverFlowCenter = (getWidth() - getPaddingLeft() - getPaddingRight())/2 + this.getPaddingLeft();
       super.onSizeChanged(w, h, oldw, oldh);
    }
	
	/**
	 * Scales about the child's center by shifting it back by half the size it lost. For example,
	 * width 200 at 0.8 becomes 160, so it moves right by (200-160)/2 = 20.
	 */
	private static void scaleChild(ViewAnimator child, Transformation t, float scaleZoom) 
	{
        final Matrix transformationMatrix = t.getMatrix();

		int childHeight = child.getBottom() - child.getTop();
		int childWidth = child.getRight() - child.getLeft();
        
        transformationMatrix.setScale(scaleZoom, scaleZoom);
        transformationMatrix.postTranslate((childWidth - scaleZoom*childWidth)/2, (childHeight - scaleZoom*childHeight)/2);
	}
}
