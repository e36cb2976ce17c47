package tools.data.path.characterstyle;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Text size in px and colour.
 */
public class SizeAndColorSpan extends MetricAffectingSpan
{
	private final int size;
	private final int color;

	public SizeAndColorSpan(int size, int color)
	{
		this.size = size;
		this.color = color;
	}

	@Override
	public void updateMeasureState(TextPaint paint)
	{
		paint.setTextSize(size);
	}

	@Override
	public void updateDrawState(TextPaint paint)
	{
		paint.setTextSize(size);
		paint.setColor(color);
	}
}
