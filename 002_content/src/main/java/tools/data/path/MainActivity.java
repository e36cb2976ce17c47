package tools.data.path;

import android.app.Activity;
import android.os.Bundle;

import cc.ccplay.com.miveza.android001.R;

import tools.data.path.install.InstallManager;

public class MainActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		InstallManager.getInstance().init(this);
	}

	// Once the views are attached and take the check's events.
	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		InstallManager.getInstance().startCheck("", 0);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		InstallManager.getInstance().pause();
	}

	@Override
	protected void onDestroy()
	{
		InstallManager.getInstance().stop();
		super.onDestroy();
	}
}
