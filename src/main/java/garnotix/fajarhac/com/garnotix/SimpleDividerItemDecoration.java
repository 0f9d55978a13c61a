/*
 * Draws a divider below every visible row of a RecyclerView, using the drawable from the theme's
 * listDivider attribute. Each divider spans the list's width inside its left and right padding.
 */
package garnotix.fajarhac.com.garnotix;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's list divider under each row.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;

    public SimpleDividerItemDecoration(Context context) {
        // Reads the single attribute from the context's theme. Index 0 in getDrawable matches its
        // place in the array, and recycle returns the TypedArray for reuse.
        TypedArray attributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = attributes.getDrawable(0);
        attributes.recycle();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // onDrawOver paints after the rows, so the divider sits on top of them.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The divider starts below the row's bottom margin. For example, a row ending at 100
            // with bottomMargin 4 gets a divider from 104 to 104 plus the drawable's intrinsic
            // height.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(c);
        }
    }
}
