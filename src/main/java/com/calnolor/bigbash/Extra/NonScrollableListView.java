package com.calnolor.bigbash.Extra;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that takes its full content height, for use inside a scrolling parent.
 */
public class NonScrollableListView extends ListView {

    public NonScrollableListView(Context context) {
        super(context);
    }

    public NonScrollableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NonScrollableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * The shift keeps the size within the 30 bits MeasureSpec leaves beside the mode bits.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with the largest possible height so every row is laid out and the list never scrolls itself
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
        // Assumes layout params exist, which holds once the view has a parent.
        getLayoutParams().height = getMeasuredHeight();
    }
}
