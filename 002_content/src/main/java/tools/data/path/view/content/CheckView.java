package tools.data.path.view.content;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import cc.ccplay.com.miveza.android001.R;

import tools.data.path.callback.DownloadCallback;
import tools.data.path.callback.CopyActionHub;
import tools.data.path.color.RotateDrawable;
import tools.data.path.install.HandlerUtils;

/**
 * Status line for one check: mode 0 shows the result of the first check flag, mode 1 the second.
 */
public class CheckView extends TextView implements DownloadCallback
{
	private int mode = 0;
	private RotateDrawable rotator;
	private int degrees;
	private Handler handler;

	public CheckView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		handler = new Handler();
		rotator = new RotateDrawable();
		degrees = 0;
		try
		{
			// The mode comes from the content description in the layout; a missing or non-numeric
			// value throws and leaves mode at 0.
			mode = Integer.parseInt(getContentDescription().toString());
		}
		catch (Exception e)
		{
			// keep the default mode when the description is missing or not a number
		}
		if (0 == mode)
		{
			// Left-aligned and padded to at least 15 characters so both check rows keep a common
			// minimum width.
			setText(String.format("%-15s", getResources().getString(R.string.text_min)));
		}
		else
		{
			setText(String.format("%-15s", getResources().getString(R.string.text_str)));
		}
	}

	private void scheduleRotation(long delay)
	{
		// Each run advances the spinner 10 degrees and posts itself again after 10 ms, wrapping at
		// 360; one turn takes about 360 ms.
		HandlerUtils.postDelayed(handler, new Runnable()
		{

			@Override
			public void run()
			{
				try
				{
					rotator.setDegrees(degrees);
					degrees += 10;
					degrees = degrees % 360;
					scheduleRotation(10);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}, delay);
	}

	private void stopRotation()
	{
		// Releasing the handler ends the self-reposting loop; without it the rotation would keep
		// running after the check ends or the view is detached.
		HandlerUtils.release(handler);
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
		stopRotation();
		CopyActionHub.getInstance().removeCopyAction(this);
	}

	@Override
	public void onCheckResult(boolean versionOk, boolean spaceOk)
	{
		// Stop the spinner before swapping in the pass or fail icon, so the loop no longer updates
		// a drawable that is off screen.
		stopRotation();
		if (0 == mode)
		{
			if (!versionOk)
			{
				setCompoundDrawablesWithIntrinsicBounds(R.drawable.fail, 0, 0, 0);
			}
			else
			{
				setCompoundDrawablesWithIntrinsicBounds(R.drawable.success, 0, 0, 0);
			}
		}
		// Any mode other than 0 or 1 stops the spinner and leaves its icon in place.
		if (1 == mode)
		{
			if (!spaceOk)
			{
				setCompoundDrawablesWithIntrinsicBounds(R.drawable.fail, 0, 0, 0);
			}
			else
			{
				setCompoundDrawablesWithIntrinsicBounds(R.drawable.success, 0, 0, 0);
			}
		}
	}

	@Override
	public void onCheckStart(String log, long limit)
	{
		rotator.setDrawable(getResources().getDrawable(R.drawable.progress));
		// The spinner drawable stays as the left icon until onCheckResult replaces it.
		setCompoundDrawablesWithIntrinsicBounds(rotator, null, null, null);
		scheduleRotation(0);
	}

	@Override
	public void onStopped()
	{
		stopRotation();
	}

	@Override
	public void onInstallFailed()
	{
	}

	@Override
	public void onInstalled()
	{
	}

	@Override
	public void onProgress(long max, long progress)
	{
	}

	@Override
	public void onInstallSuccess()
	{
	}

	@Override
	public void onInstalling()
	{
	}

	@Override
	public void onPaused()
	{
	}

}
