package tools.data.path.view.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import tools.data.path.callback.DownloadCallback;
import tools.data.path.callback.CopyActionHub;

/**
 * Text line that shows one message per DownloadCallback event; events with empty bodies leave the
 * last message in place.
 */
public class Notice extends TextView implements DownloadCallback
{

	public Notice(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public void onInstallFailed()
	{
	}

	@Override
	public void onPaused()
	{
		setText("已暂停安装，点击继续安装...");
	}

	@Override
	public void onStopped()
	{
	}

	@Override
	public void onInstalling()
	{
		setText("正在安装游戏中，请稍后...");
	}

	@Override
	public void onCheckStart(String log, long limit)
	{
		setText("正在检测手机环境中，请稍后...");
	}

	@Override
	public void onCheckResult(boolean versionOk, boolean spaceOk)
	{
		// When both flags pass, the message from onCheckStart is not replaced.
		if (!versionOk)
			setText("系统版本过低，无法安装");
		else if (!spaceOk)
			setText("空间不足，请清理后重试");
	}

	@Override
	public void onProgress(long max, long progress)
	{
		// Percent with one decimal: 512 of 2048 shows 25.0%. A max of 0 gives a float division,
		// not an exception.
		setText(String.format("已安装%.1f%%，请稍后...", progress * 100f / max));
	}

	@Override
	public void onInstalled()
	{
		setText("已安装了该游戏，请卸载后操作");
	}

	@Override
	public void onInstallSuccess()
	{
		setText("安装成功");
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		CopyActionHub.getInstance().addCopyAction(this);
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		CopyActionHub.getInstance().removeCopyAction(this);
	}
}
