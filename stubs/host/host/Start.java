// Stand-in for the Android device, under Robolectric: README's start command and the tests' way in.
// It mounts shared storage, puts the .obb files of the folder -Dobb names in the app's expansion-file
// folder, launches the app, runs what it starts and prints its texts, toasts, files and alarms.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.*;
import android.text.*;
import android.view.*;
import android.widget.*;
import java.io.File;
import java.nio.file.*;
import java.util.*;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class Start
{
	private static final Map<String, Service> services = new HashMap<>();
	private static Activity top;

	@Test
	public void start() throws Exception
	{
		File[] files = new File(System.getProperty("obb", "-")).listFiles((dir, name) -> name.endsWith(".obb"));
		for (File file : files == null ? new File[0] : files)
			Files.copy(file.toPath(), new File(obbDir(app().getPackageName()), file.getName()).toPath());
		launch();
		for (Toast toast : shadowOf(app()).getShownToasts())
			System.out.println("[toast] " + ReflectionHelpers.getField(Shadow.extract(toast), "text"));
		Path storage = Environment.getExternalStorageDirectory().toPath();
		for (Path file : (Iterable<Path>) Files.walk(storage).filter(Files::isRegularFile)::iterator)
			System.out.println("[file] " + storage.relativize(file) + ", " + Files.size(file) + " bytes");
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app().getSystemService(AlarmManager.class)).getScheduledAlarms())
			System.out.println("[alarm] " + shadowOf(alarm.operation).getSavedIntent());
	}

	public static Application app()
	{
		return RuntimeEnvironment.getApplication();
	}

	// Mounts shared storage, with this machine's free space unless a test set it; gives Android/obb/<pkg>.
	public static File obbDir(String pkg)
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File storage = Environment.getExternalStorageDirectory(), dir = new File(storage, "Android/obb/" + pkg);
		int blocks = (int) Math.min(Integer.MAX_VALUE, storage.getUsableSpace() / 4096);
		if (new StatFs(storage.getPath()).getBlockCountLong() == 0)
			ShadowStatFs.registerStats(storage, blocks, blocks, blocks);
		dir.mkdirs();
		return dir;
	}

	public static Activity launch() throws Exception
	{
		services.clear();
		obbDir(app().getPackageName());
		app().startActivity(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
		return run(() -> false);
	}

	// Runs the main thread's tasks one at a time and what the app starts, until done() or a second
	// with nothing to do; gives the activity on top.
	public static Activity run(BooleanSupplier done) throws Exception
	{
		for (int idle = 0; !done.getAsBoolean() && idle < 100; idle++)
		{
			Intent intent;
			ShadowLooper main = shadowOf(Looper.getMainLooper());
			if (!main.isIdle())
				main.runOneTask();
			else if ((intent = shadowOf(app()).getNextStartedService()) != null)
				services.computeIfAbsent(intent.getComponent().getClassName(), name -> Robolectric.setupService(
						(Class<Service>) ReflectionHelpers.loadClass(Start.class.getClassLoader(), name))).onStartCommand(intent, 0, 0);
			else if ((intent = shadowOf(app()).getNextStartedActivity()) == null)
			{
				Thread.sleep(10);
				continue;
			}
			else
			{
				var activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).create();
				top = activity.get();
				watch(top.getWindow().getDecorView());
				activity.start().postCreate(null).resume().visible();
			}
			idle = 0;
		}
		return top;
	}

	// Prints the activity, then each text that its views are given.
	private static void watch(View view)
	{
		if (view == top.getWindow().getDecorView())
			System.out.println("[screen] " + top.getLocalClassName());
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			watch(((ViewGroup) view).getChildAt(i));
		if (view instanceof TextView)
			((TextView) view).addTextChangedListener(new TextWatcher()
			{
				public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

				public void onTextChanged(CharSequence s, int start, int before, int count) { }

				public void afterTextChanged(Editable text)
				{
					System.out.println("[text] " + text);
				}
			});
	}
}
