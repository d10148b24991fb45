/*
 * Lays out visible children in a two-column grid, filling rows left to right. onMeasure gives each
 * child half the parent's width and its own layout-params height, and adds one height per row.
 * onLayout then places each child by counting visible children only, so gone or invisible ones
 * leave no gap.
 */
package com.vivo.assist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class PersonalGridView extends ViewGroup {

    public PersonalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the child that starts each row (even visible index) adds to the total, so five
        // visible children of height 100 give three rows and 300.
        int height = 0;
        int width = MeasureSpec.getSize(widthMeasureSpec);

        int count = getChildCount();
        int index = 0;
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == View.VISIBLE) {
                ViewGroup.LayoutParams params = childView.getLayoutParams();
                childView.measure(MeasureSpec.makeMeasureSpec(width / 2, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY));
                if (index % 2 == 0) {
                    height += childView.getMeasuredHeight();
                }
                index++;
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        // Rows are stacked using each child's own measured height, so children are expected to
        // share one height. With width 720 the fourth visible child (index 3) gets column 1 and
        // row 1, which places it at x 360 to 720.
        int width = getMeasuredWidth() / 2;
        int index = 0;
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == View.VISIBLE) {
                int col = index % 2;
                int row = index / 2;
                int perHeight = childView.getMeasuredHeight();
                childView.layout(col * width, row * perHeight, (col + 1) * width, (row + 1) * perHeight);
                index++;
            }
        }
    }
}
