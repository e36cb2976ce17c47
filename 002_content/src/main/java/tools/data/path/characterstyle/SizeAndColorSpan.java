package tools.data.path.characterstyle;

import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;

public class SizeAndColorSpan extends AbsoluteSizeSpan
{
	private final int color;

	public SizeAndColorSpan(int size, int color)
	{
		super(size);
		this.color = color;
	}

	@Override
	public void updateDrawState(TextPaint paint)
	{
		super.updateDrawState(paint);
		paint.setColor(color);
	}
}
