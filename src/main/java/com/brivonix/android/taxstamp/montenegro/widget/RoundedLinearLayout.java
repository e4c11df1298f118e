/*
 * Clips itself and all its children to a rounded rectangle of 8 dp radius. The path is rebuilt in
 * onSizeChanged and then used both when the view draws itself and when it draws its children.
 */
package com.brivonix.android.taxstamp.montenegro.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.LinearLayoutCompat;

public class RoundedLinearLayout extends LinearLayoutCompat {
	/**
	 * Computed once, when the class loads, from the system display density; for example, density
	 * 2.75 gives 22 px.
	 */
	public static final int cornerRadius = Math.round(Resources.getSystem()
			.getDisplayMetrics().density * 8);
	public final Path path = new Path();
	public RectF rectF;

	public RoundedLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void dispatchDraw(Canvas canvas) {
		// save and restore keep the clip from reaching later drawing on the same canvas.
		int saveCount = canvas.save();
		canvas.clipPath(path);
		super.dispatchDraw(canvas);
		canvas.restoreToCount(saveCount);
	}

	@Override
	public final void draw(Canvas canvas) {
		// Clipping here as well makes the background drawn by draw follow the rounded shape, not
		// only the children.
		int saveCount = canvas.save();
		canvas.clipPath(path);
		super.draw(canvas);
		canvas.restoreToCount(saveCount);
	}

	@Override
	public final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The rectangle covers the whole view, so the rounding follows every size change.
		rectF = new RectF(0, 0, w, h);
		path.reset();
		path.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW);
		path.close();
	}
}
