/*
 * Draws four corner bitmaps around a centred square, tinted with a locked colour or with green.
 * onLayout computes the resting corner positions from the view size and reduceHeight, and resets
 * the drawn corners to them. onDraw places each bitmap centred on its corner point, rotated by a
 * shared angle. animateTo stores a target in animator, sets the tint and starts animationRunnable
 * on a new thread. While animating is true, further animateTo calls are ignored.
 */
package com.brivonix.android.taxstamp.montenegro.widget;

import app.util.DelayedRunnable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.View;

import app.geometry.CornerQuad;

import com.brivonix.android.taxstamp.montenegro.R;

public class CornerLockView extends View {
	public static final int DEFAULT_MODE = 0;

	public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Resting positions computed in onLayout; they also decide which tint animateTo picks.
	 */
	public final CornerQuad lockedPoints = new CornerQuad();
	/**
	 * Copy of lockedPoints made in onLayout.
	 */
	public final CornerQuad tempPoints = new CornerQuad();
	/**
	 * Target of the current animation, written by animateTo.
	 */
	public final CornerQuad animator = new CornerQuad();
	/**
	 * Positions that onDraw actually uses.
	 */
	public final CornerQuad currentPoints = new CornerQuad();

	/**
	 * A 48 dp square in pixels; for example, density 2 gives 96.
	 */
	public final int cornerSize;

	public final DelayedRunnable animationRunnable;
	public final int unlockedColor;
	public final int lockedColor;
	public long animationDuration;
	public long lastUpdateTime;

	/**
	 * Volatile because animateTo sets it on the calling thread while the animation runs on another
	 * thread.
	 */
	public volatile boolean animating = false;

	/**
	 * Moves the top corners down and the bottom corners up by half this value each.
	 */
	public int reduceHeight;

	public Bitmap topLeftBitmap;
	public Bitmap topRightBitmap;
	public Bitmap bottomLeftBitmap;
	public Bitmap bottomRightBitmap;

	public CornerLockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.animationRunnable = new DelayedRunnable(17, this);

		Resources resources = context.getResources();
		this.lockedColor = resources.getColor(R.color.corner_locked);
		this.unlockedColor = Color.GREEN;

		this.topLeftBitmap = BitmapFactory
				.decodeResource(resources, R.drawable.corner_top_left);
		this.topRightBitmap = BitmapFactory
				.decodeResource(resources, R.drawable.corner_top_right);
		this.bottomLeftBitmap = BitmapFactory
				.decodeResource(resources, R.drawable.corner_bottom_left);
		this.bottomRightBitmap = BitmapFactory
				.decodeResource(resources, R.drawable.corner_bottom_right);

		float scale = resources.getDisplayMetrics().density;
		this.cornerSize = Math.round(48 * scale);

		// The decoded bitmaps are replaced by copies scaled to cornerSize square, so all four
		// corners share one size.
		this.topLeftBitmap = Bitmap.createScaledBitmap(topLeftBitmap, cornerSize, cornerSize, true);
		this.topRightBitmap = Bitmap.createScaledBitmap(topRightBitmap, cornerSize, cornerSize, true);
		this.bottomLeftBitmap = Bitmap.createScaledBitmap(bottomLeftBitmap, cornerSize, cornerSize, true);
		this.bottomRightBitmap = Bitmap.createScaledBitmap(bottomRightBitmap, cornerSize, cornerSize, true);
	}

	/**
	 * Linear interpolation from start to start + delta, rounded. For example, elapsed 50, start
	 * 100, delta 40 and duration 200 give 110.
	 */
	public static int interpolate(long elapsed, int start, int delta, long duration) {
		return Math.round((float) delta * elapsed / duration + start);
	}

	/**
	 * The first translate moves the bitmap centre to the origin, so the rotation by angle degrees
	 * turns it about its centre. The last translate then moves it onto the point. The halves use
	 * integer division.
	 */
	public final void drawCorner(Canvas canvas, Bitmap bitmap, PointF point, float angle) {
		Matrix matrix = new Matrix();
		matrix.postTranslate(-(bitmap.getWidth()/2),
				-(bitmap.getHeight()/2));
		matrix.postRotate(angle);
		matrix.postTranslate(point.x, point.y);

		canvas.drawBitmap(bitmap, matrix, paint);
		matrix.reset();

		invalidate();
	}

	public final void animateTo(CornerQuad target) {
		if (animating) {
			return;
		}

		// A target equal to lockedPoints gets the locked colour. Any other target gets green.
		// SRC_IN keeps each bitmap's shape and replaces its colour.
		if (target.equals(lockedPoints)) {
			paint.setColorFilter(new PorterDuffColorFilter
					(lockedColor, PorterDuff.Mode.SRC_IN));
		} else {
			paint.setColorFilter(new PorterDuffColorFilter
					(unlockedColor, PorterDuff.Mode.SRC_IN));
		}

		animating = true;
		animator.set(target);
		animationDuration = 200;

		(new Thread(animationRunnable)).start();
	}

	@Override
	public final void onDraw(Canvas canvas) {
		// Clears the canvas first so corners from the previous frame do not stay visible.
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

		drawCorner(canvas, topLeftBitmap, currentPoints.topLeft,
				currentPoints.angle);
		drawCorner(canvas, topRightBitmap, currentPoints.topRight,
				currentPoints.angle);
		drawCorner(canvas, bottomLeftBitmap, currentPoints.bottomLeft,
				currentPoints.angle);
		drawCorner(canvas, bottomRightBitmap, currentPoints.bottomRight,
				currentPoints.angle);
	}

	@Override
	public final void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		// Worked example: view 1080x1920, density 3 and reduceHeight 100. Then cornerSize is 144,
		// add 72 and fullSize 120. Width is 840, height 1680 and size 840, so left is 120 and top
		// is 540. The top corners sit at y 590 and the bottom corners at y 1330.
		int reduce = reduceHeight;

		int add = Math.round(getContext().getResources().getDisplayMetrics().density * 24);
		int fullSize = cornerSize/3 + add;
		int width = r - l - fullSize * 2;
		int height = b - t - fullSize * 2;
		// largest square that fits, centred inside the margins
		int size = Math.min(width, height);
		int left = (width - size) / 2 + fullSize;
		int top = (height - size) / 2 + fullSize;
		int shift = reduce/2;

		PointF pointF = new PointF(left, top + shift);
		PointF pointF2 = new PointF(left + size, top + shift);
		PointF pointF3 = new PointF(left, size + top - shift);
		PointF pointF4 = new PointF(left + size, size + top - shift);

		this.lockedPoints.topLeft = pointF;
		this.lockedPoints.topRight = pointF2;
		this.lockedPoints.bottomLeft = pointF3;
		this.lockedPoints.bottomRight = pointF4;
		// The angle, the tint and currentPoints are all reset, so every layout pass returns the
		// corners to the locked pose.
		this.lockedPoints.angle = 0;
		paint.setColorFilter(new PorterDuffColorFilter
				(lockedColor, PorterDuff.Mode.SRC_IN));
		this.tempPoints.set(lockedPoints);
		this.currentPoints.set(tempPoints);
		invalidate();
	}

	/**
	 * requestLayout leads to onLayout, which recomputes the corner positions with the new value.
	 */
	public void setReduceHeight(int reduceHeight) {
		this.reduceHeight = reduceHeight;
		requestLayout();
	}
}
