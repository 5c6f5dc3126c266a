/*
 * Sets per-item offsets for a grid of mGridSize columns. Items are mSizeGridSpacingPx apart across
 * and between rows. There is no gap above the first row, at the grid's outer left and right edges,
 * or below any row. Each column gives up about the same width, so the columns stay equal.
 */
package com.seldavio.magiceffects.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemDecorationAlbumColumns extends RecyclerView.ItemDecoration {

    private int mSizeGridSpacingPx;
    private int mGridSize;

    public ItemDecorationAlbumColumns(int mSizeGridSpacingPx, int mGridSize) {
        this.mSizeGridSpacingPx = mSizeGridSpacingPx;
        this.mGridSize = mGridSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        float recyclerViewWidth = parent.getWidth();

        // Leaving the same spacing between the items

        float itemSpacing = mSizeGridSpacingPx * (mGridSize - 1);

        // Example: width 1000, spacing 20, 3 columns. itemSpacing is 40, extraWidth is 960 / 3 =
        // 320, and triggerSize is 333 - 320 = 13.
        int extraWidth = (int) ((recyclerViewWidth - itemSpacing) / mGridSize);

        // triggerSize is how much width each column gives up to make room for the gaps.
        int triggerSize = (parent.getWidth() / mGridSize) - extraWidth;

        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();

        // First row

        if (position < mGridSize) {
            outRect.top = 0;
        } else {
            outRect.top = mSizeGridSpacingPx;
        }

        // The first column is tested first, so with a single column every position takes this
        // branch.
        if (position % mGridSize == 0) {
            outRect.left = 0;
            outRect.right = triggerSize;
        } else if ((position + 1) % mGridSize == 0) {
            outRect.right = 0;
            outRect.left = triggerSize;
        } else if (position % mGridSize == 1) {
            // The column after the first, whatever item was measured before it.
            outRect.left = mSizeGridSpacingPx - triggerSize;
            // With 3 columns the second column is also next to last, so both sides get spacing -
            // triggerSize (7 in the example). That leaves 13 + 7 = 20 px between neighbours.
            if ((position + 2) % mGridSize == 0) {
                outRect.right = mSizeGridSpacingPx - triggerSize;
            } else {
                outRect.right = mSizeGridSpacingPx / 2;
            }
        } else if ((position + 2) % mGridSize == 0) {
            outRect.left = mSizeGridSpacingPx / 2;
            outRect.right = mSizeGridSpacingPx - triggerSize;
        } else {
            outRect.left = mSizeGridSpacingPx / 2;
            outRect.right = mSizeGridSpacingPx / 2;
        }

        // No bottom spacing

        outRect.bottom = 0;
    }
}
