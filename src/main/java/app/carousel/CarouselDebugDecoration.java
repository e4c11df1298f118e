/*
 * Draws one line per keyline onto the RecyclerView canvas, using the carousel's orientation to
 * place it. The line runs vertically along x = 0 or horizontally along y = 0, between the parent
 * bounds that the layout manager's `q` reports. Paint width and colour are set again on every draw
 * pass, so the constructor values are only starting values.
 */
package app.carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ItemDecoration;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.carousel.KeylineState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CarouselDebugDecoration extends ItemDecoration
{
    public final Paint paint;
    /**
     * Built empty and wrapped unmodifiable, so no caller can add entries through this reference.
     */
    public final List keylines;

    public CarouselDebugDecoration()
    {
        paint = new Paint();
        keylines = Collections.unmodifiableList(new ArrayList());
        paint.setStrokeWidth(5F);
        paint.setColor(0xffff00ff);
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerview)
    {
        Paint paint1 = paint;
        // Replaces the constructor's 5-pixel stroke with a dimension resource, read again on each
        // draw call.
        paint1.setStrokeWidth(recyclerview.getResources().getDimension(0x7f0600ee));
        for (KeylineState.Keyline keyline : (List<KeylineState.Keyline>)keylines)
        {
            keyline.getClass();
            // Blend magenta and blue; the blue fraction here is 0
            float f = 1.0F - 0.0F;
            // With a blue fraction of 0, every channel comes out as magenta's: alpha 255, red 255,
            // green 0, blue 255.
            float alpha = (float)Color.alpha(-16776961) * 0.0F + (float)Color.alpha(-65281) * f;
            float red = (float)Color.red(-16776961) * 0.0F + (float)Color.red(-65281) * f;
            float green = (float)Color.green(-16776961) * 0.0F + (float)Color.green(-65281) * f;
            float blue = (float)Color.blue(-16776961) * 0.0F + (float)Color.blue(-65281) * f;
            paint1.setColor(Color.argb((int)alpha, (int)red, (int)green, (int)blue));
            // When `E0()` is true the line spans parent top to bottom at x = 0; otherwise it spans
            // parent left to right at y = 0. The cast throws `ClassCastException` if the
            // RecyclerView has a different layout manager.
            if (((CarouselLayoutManager)recyclerview.getLayoutManager()).E0())
            {
                float f3 = ((CarouselLayoutManager)recyclerview.getLayoutManager()).q.getParentTop();
                float f9 = ((CarouselLayoutManager)recyclerview.getLayoutManager()).q.getParentBottom();
                keyline.getClass();
                canvas.drawLine(0.0F, f3, 0.0F, f9, paint1);
            } else
            {
                float f3 = ((CarouselLayoutManager)recyclerview.getLayoutManager()).q.getParentLeft();
                float f10 = ((CarouselLayoutManager)recyclerview.getLayoutManager()).q.getParentRight();
                keyline.getClass();
                canvas.drawLine(f3, 0.0F, f10, 0.0F, paint1);
            }
        }
    }
}
