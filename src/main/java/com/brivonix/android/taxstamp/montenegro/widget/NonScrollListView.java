/*
 * A ListView that measures itself tall enough for its rows, for use where it should not scroll by
 * itself. It also offers a helper that finds the widest row an adapter produces.
 */
package com.brivonix.android.taxstamp.montenegro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

public class NonScrollListView extends ListView {
	public NonScrollListView(Context ctx, AttributeSet attr) {
		super(ctx, attr);
	}

	/**
	 * Each row is built with a temporary FrameLayout as parent, and the previous view is reused as
	 * convertView. Rows are measured without limits. The result is 0 for an empty adapter.
	 */
	public static int measureMaxWidth(Context context, BaseAdapter adapter) {
		FrameLayout temp = new FrameLayout(context);
		View view = null;
		int maxWidth = 0;
		for (int i = 0, count = adapter.getCount(); i < count; i++) {
			view = adapter.getView(i, view, temp);
			view.measure(0, 0);
			final int width = view.getMeasuredWidth();
			if (width > maxWidth) {
				maxWidth = width;
			}
		}

		return maxWidth;
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifting by 2 keeps the size within the 30 bits a MeasureSpec has for size, since its
		// top two bits hold the mode. AT_MOST lets ListView grow to the full height of its rows.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);

		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
