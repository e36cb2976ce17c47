package tools.data.path.view.content;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

import cc.ccplay.com.miveza.android001.R;

import tools.data.path.install.DensityUtil;
import tools.data.path.characterstyle.SizeAndColorSpan;

/**
 * Two-line title block: the name, then version and size set 14dp and white.
 */
public class Info extends TextView
{

	public Info(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setInfo(getResources().getString(R.string.text_name), getResources().getString(R.string.text_version), getResources().getString(R.string.text_play_size));
	}

	public void setInfo(String name, String version, String size)
	{
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append(name);
		builder.append("\n");
		int dp14 = DensityUtil.dp2px(getContext(), 14);
		SizeAndColorSpan span = new SizeAndColorSpan(dp14, getResources().getColor(android.R.color.white));
		SpannableStringBuilder sb = new SpannableStringBuilder();
		sb.append("版本：");
		sb.append(version);
		sb.append("    ");
		sb.append("大小：");
		sb.append(size);
		// The span covers only the second part, so the name line keeps the view's own text style;
		// exclusive-inclusive lets text appended at the end take the span too.
		sb.setSpan(span, 0, sb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		builder.append(sb);
		setText(builder);
	}
}
