package tools.data.path.install;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import cc.ccplay.com.miveza.android001.R;

public class PackageUtils
{
	static final String DATA = "obb";

	// Where the game's own installer looks for its expansion files.
	static File dataDir(Context context)
	{
		return new File(Environment.getExternalStorageDirectory(), "Android/obb/" + context.getString(R.string.text_pkg));
	}

	// The game's data files in the assets, with their sizes.
	static Map<String, Long> files(Context context)
	{
		Map<String, Long> files = new LinkedHashMap<>();
		try
		{
			for (String name : context.getAssets().list(DATA))
			{
				try (InputStream in = context.getAssets().open(DATA + "/" + name))
				{
					files.put(name, (long) in.available());
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return files;
	}

	public static boolean isInstalled(Context context)
	{
		for (Map.Entry<String, Long> file : files(context).entrySet())
		{
			if (new File(dataDir(context), file.getKey()).length() != file.getValue())
				return false;
		}
		return true;
	}

	public static void launch(Context context, String pkg)
	{
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
		if (null != intent)
			context.startActivity(intent);
	}
}
