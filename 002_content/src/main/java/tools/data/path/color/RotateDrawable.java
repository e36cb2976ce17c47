package tools.data.path.color;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Draws its bitmap turned by the degrees set, about its centre.
 */
public class RotateDrawable extends Drawable
{
	private BitmapDrawable drawable;
	private int degrees;

	public void setDrawable(BitmapDrawable drawable)
	{
		this.drawable = drawable;
		invalidateSelf();
	}

	public void setDegrees(int degrees)
	{
		this.degrees = degrees;
		invalidateSelf();
	}

	@Override
	public void draw(Canvas canvas)
	{
		Rect bounds = getBounds();
		canvas.save();
		canvas.rotate(degrees, bounds.exactCenterX(), bounds.exactCenterY());
		canvas.drawBitmap(drawable.getBitmap(), null, bounds, null);
		canvas.restore();
	}

	@Override
	public int getIntrinsicWidth()
	{
		return drawable.getIntrinsicWidth();
	}

	@Override
	public int getIntrinsicHeight()
	{
		return drawable.getIntrinsicHeight();
	}

	@Override
	public void setAlpha(int alpha)
	{
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter)
	{
	}

	@Override
	public int getOpacity()
	{
		return PixelFormat.TRANSLUCENT;
	}
}
