package tools.data.path.view.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cc.ccplay.com.miveza.android001.R;

import tools.data.path.install.DensityUtil;
import tools.data.path.install.InstallManager;
import tools.data.path.install.PackageUtils;
import tools.data.path.callback.CopyActionHub;
import tools.data.path.callback.DownloadCallback;
import tools.data.path.view.TipDialog;

/**
 * Button whose label and click action follow the last DownloadCallback event; state holds the
 * event's code and picks the action on click.
 */
public class BtnView extends TextView implements DownloadCallback
{
	private int state = 0;
	private TipDialog installDialog;

	public BtnView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Codes: 8 install failed, 2 already installed, 1 check failed, 6 install
				// succeeded, 5 paused; any other code, including 0 after a passed check, starts
				// the install.
				if (8 == state)
				{
					InstallManager.getInstance().reinstall();
				}
				else if (2 == state)
				{
					// The dialog shows only while the package is still installed; otherwise the
					// click does nothing.
					if (PackageUtils.isInstalled(getContext()))
					{
						showInstallDialog();
					}
				}
				else if (1 == state)
				{
					InstallManager.getInstance().startCheck("", 0);
				}
				else if (6 == state)
				{
					PackageUtils.launch(v.getContext(), getResources().getString(R.string.text_pkg));
				}
				else if (5 == state)
				{
					InstallManager.getInstance().resume();
				}
				else
				{
					InstallManager.getInstance().start();
				}
			}
		});
		// Starts unclickable, so no click reaches the listener until a callback sets a label and
		// enables clicks.
		setClickable(false);
		// Horizontal padding is twice the vertical one: 7.5dp becomes 15px and 30px at density 2.
		int padding = DensityUtil.dp2px(getContext(), 7.5F);
		setPadding(padding * 2, padding, padding * 2, padding);
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		CopyActionHub.getInstance().addCopyAction(this);
	}

	private void showInstallDialog()
	{
		if (null == installDialog)
			installDialog = new TipDialog(getContext());
		installDialog.show();
	}

	@Override
	public void onCheckResult(boolean versionOk, boolean spaceOk)
	{
		if (versionOk && spaceOk)
		{
			// A passed check leaves the button as it was; the next click falls through to start().
			state = 0;
		}
		else
		{
			state = 1;
			setText("再次检测");
			setVisibility(VISIBLE);
			setClickable(true);
		}
	}

	@Override
	public void onCheckStart(String log, long limit)
	{
		state = 0;
	}

	@Override
	public void onProgress(long max, long progress)
	{
		state = 4;
	}

	@Override
	public void onInstalled()
	{
		state = 2;
		setText("安装");
		setVisibility(VISIBLE);
		setClickable(true);
	}

	@Override
	public void onInstallSuccess()
	{
		state = 6;
		setText("打开游戏");
		setVisibility(VISIBLE);
		setClickable(true);
	}

	@Override
	public void onInstalling()
	{
		state = 7;
		setVisibility(INVISIBLE);
		setClickable(true);
	}

	@Override
	public void onStopped()
	{
		state = 3;
		setVisibility(INVISIBLE);
		setClickable(true);
	}

	@Override
	public void onPaused()
	{
		state = 5;
		setText("继续安装");
		setVisibility(VISIBLE);
		setClickable(true);
	}

	@Override
	public void onInstallFailed()
	{
		state = 8;
		setText("重新安装");
		setVisibility(VISIBLE);
		setClickable(true);
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		// Dismiss the dialog with the view so it does not outlive the window it was shown from.
		TipDialog.dismissDlg(installDialog);
		CopyActionHub.getInstance().removeCopyAction(this);
	}

}
