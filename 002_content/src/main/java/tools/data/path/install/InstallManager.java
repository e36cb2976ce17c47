package tools.data.path.install;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import tools.data.path.callback.CopyActionHub;

// Checks the phone, then copies the game's data off the main thread; each event goes to CopyActionHub.
public class InstallManager
{
	// The game app's minimum SDK.
	private static final int MIN_SDK = 24;
	private static final InstallManager instance = new InstallManager();
	private final CopyActionHub hub = CopyActionHub.getInstance();
	private Context context;
	// The number of the copy that may go on, and whether one does.
	private int run;
	private boolean copying;

	public static InstallManager getInstance()
	{
		return instance;
	}

	public void init(Context context)
	{
		this.context = context.getApplicationContext();
	}

	public void startCheck(String log, long limit)
	{
		hub.send(c -> c.onCheckStart(log, limit));
		boolean versionOk = Build.VERSION.SDK_INT >= MIN_SDK;
		boolean spaceOk = new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes() >= size(PackageUtils.files(context)) + limit;
		hub.send(c -> c.onCheckResult(versionOk, spaceOk));
		if (versionOk && spaceOk && PackageUtils.isInstalled(context))
			hub.send(c -> c.onInstalled());
		else if (versionOk && spaceOk)
			start();
	}

	private static long size(Map<String, Long> files)
	{
		long size = 0;
		for (long length : files.values())
			size += length;
		return size;
	}

	public void start()
	{
		copy(false);
	}

	public void resume()
	{
		copy(true);
	}

	public void reinstall()
	{
		copy(false);
	}

	public synchronized void pause()
	{
		if (copying)
			hub.send(c -> c.onPaused());
		halt();
	}

	public synchronized void stop()
	{
		if (copying)
			hub.send(c -> c.onStopped());
		halt();
	}

	// The copy going on stops before its next write.
	private synchronized void halt()
	{
		copying = false;
		run++;
	}

	private synchronized void copy(boolean resume)
	{
		halt();
		int number = run;
		copying = true;
		hub.send(c -> c.onInstalling());
		new Thread(() -> {
			Map<String, Long> files = PackageUtils.files(context);
			long total = size(files), copied = 0;
			byte[] buffer = new byte[65536];
			boolean ok = true;
			try
			{
				File dir = PackageUtils.dataDir(context);
				dir.mkdirs();
				for (String name : files.keySet())
				{
					File file = new File(dir, name);
					try (InputStream in = context.getAssets().open(PackageUtils.DATA + "/" + name);
							OutputStream out = new FileOutputStream(file, resume))
					{
						copied += in.skip(resume ? file.length() : 0);
						for (int n; (n = in.read(buffer)) > 0; )
						{
							synchronized (this)
							{
								if (number != run)
									return;
								out.write(buffer, 0, n);
							}
							long progress = copied += n;
							hub.send(c -> c.onProgress(total, progress));
						}
					}
				}
			}
			catch (Exception e)
			{
				ok = false;
			}
			synchronized (this)
			{
				if (number == run)
				{
					copying = false;
					hub.send(ok ? c -> c.onInstallSuccess() : c -> c.onInstallFailed());
				}
			}
		}).start();
	}
}
