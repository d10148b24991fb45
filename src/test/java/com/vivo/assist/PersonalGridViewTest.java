/*
 * Checks that PersonalGridView lays children out in two equal columns. Five 100 px high children
 * are added and one is made GONE. The grid is measured at an exact 400 px width with unbounded
 * height and laid out. Each visible child's bounds are then compared.
 */
package com.vivo.assist;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 两列的网格布局 */
@RunWith(RobolectricTestRunner.class)
public class PersonalGridViewTest {

    @Test
    public void visibleChildrenFillTwoColumns() {
        PersonalGridView grid = new PersonalGridView(RuntimeEnvironment.getApplication(), null);
        View[] children = new View[5];
        for (int i = 0; i < children.length; i++) {
            children[i] = new View(RuntimeEnvironment.getApplication());
            grid.addView(children[i], new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        }
        // The GONE child takes no cell, so children 3 and 4 move up to fill the second row.
        children[2].setVisibility(View.GONE);

        grid.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, grid.getMeasuredWidth(), grid.getMeasuredHeight());

        // Four visible children make two rows of 100 px, giving a height of 200; each column is
        // 400 / 2 = 200 wide.
        assertEquals(200, grid.getMeasuredHeight());
        assertEquals(new Rect(0, 0, 200, 100), bounds(children[0]));
        assertEquals(new Rect(200, 0, 400, 100), bounds(children[1]));
        assertEquals(new Rect(0, 100, 200, 200), bounds(children[3]));
        assertEquals(new Rect(200, 100, 400, 200), bounds(children[4]));
    }

    private static Rect bounds(View view) {
        return new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }
}
