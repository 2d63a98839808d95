/*
 * Spaces grid cells evenly by column, with space below each cell and above the first row.
 */
package com.lorvinex.ttkvod.Cate;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Even space around the cells of a grid with the given number of columns. */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
	private final int space;
	private final int columns;

	public SpacesItemDecoration(int space, int columns) {
		this.space = space;
		this.columns = columns;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// For space 30 and 3 columns: column 0 gets left 30 and right 10, column 1 left 20 and
		// right 20, column 2 left 10 and right 30, so every gap and both outer edges are 30.
		int column = parent.getChildAdapterPosition(view) % columns;
		outRect.left = space - column * space / columns;
		outRect.right = (column + 1) * space / columns;
		outRect.bottom = space;
		if (parent.getChildAdapterPosition(view) < columns) {
			outRect.top = space;
		}
	}
}
