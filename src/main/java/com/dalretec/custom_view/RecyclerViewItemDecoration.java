package com.dalretec.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalretec.R;

/**
 * A 1 px divider line under every row of a vertical list, inset from the left and right by the
 * offsets given to setHorizontalOffset.
 */
public class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mDividerHeight = 1;
    private int mLeftOffset = 0;
    private int mRightOffset = 0;

    public RecyclerViewItemDecoration(Context context) {
        mPaint.setColor(ContextCompat.getColor(context, R.color.common_color_d7d7d7));
    }

    /**
     * Left and right insets of the divider, in pixels.
     */
    public void setHorizontalOffset(int left, int right) {
        mLeftOffset = left;
        mRightOffset = right;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, mDividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + mLeftOffset;
        int right = parent.getWidth() - parent.getPaddingRight() - mRightOffset;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + mDividerHeight, mPaint);
        }
    }
}
