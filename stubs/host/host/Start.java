/*
 * Stand-in for the Android device that runs an app, under Robolectric: the start of README's
 * start commands, and the tests' way into an app. It mounts shared storage, places the .obb files
 * of the folder that -Dobb names in the app's expansion-file folder, launches the app's launcher
 * activity, runs what the app asks Android to start, and prints each new screen, toast and alarm.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class Start
{
    private static final List<Activity> activities = new ArrayList<>();
    private static final Map<String, Service> services = new HashMap<>();
    private static boolean print;
    private static String screen = "";
    private static int toasts;

    @Test
    public void start() throws Exception
    {
        print = true;
        String obb = System.getProperty("obb");
        File[] files = obb == null ? new File[0] : new File(obb).listFiles((dir, name) -> name.endsWith(".obb"));
        for (File file : files)
        {
            Files.copy(file.toPath(), new File(obbDir(app().getPackageName()), file.getName()).toPath());
        }
        launch();
        for (ScheduledAlarm alarm : shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms())
        {
            System.out.println("[alarm in " + (alarm.triggerAtTime - System.currentTimeMillis()) / 1000 + " s] " + shadowOf(alarm.operation).getSavedIntent());
        }
    }

    public static Application app()
    {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Mounts shared storage, as large as this machine's disk, and gives pkg's expansion-file
     * folder there, Android/obb/pkg.
     */
    public static File obbDir(String pkg)
    {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File storage = Environment.getExternalStorageDirectory();
        ShadowStatFs.registerStats(storage, blocks(storage.getTotalSpace()), blocks(storage.getFreeSpace()), blocks(storage.getUsableSpace()));
        File dir = new File(storage, "Android/obb/" + pkg);
        dir.mkdirs();
        return dir;
    }

    private static int blocks(long bytes)
    {
        return (int) Math.min(Integer.MAX_VALUE, bytes / ShadowStatFs.BLOCK_SIZE);
    }

    /**
     * Launches the app's launcher activity and runs until it settles; gives the screen on top.
     */
    public static Activity launch()
    {
        activities.clear();
        services.clear();
        toasts = 0;
        screen = "";
        obbDir(app().getPackageName());
        app().startActivity(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        return run(() -> false);
    }

    /**
     * Runs the main thread's tasks one at a time, and each activity and service that the app
     * starts, until done() holds or nothing has happened for a second; gives the screen on top.
     */
    public static Activity run(BooleanSupplier done)
    {
        Looper main = Looper.getMainLooper();
        for (long idle = 0; !done.getAsBoolean() && idle < 1000; show())
        {
            Intent intent;
            if (!shadowOf(main).isIdle())
            {
                shadowOf(main).runOneTask();
            }
            else if ((intent = shadowOf(app()).getNextStartedActivity()) != null)
            {
                Class<? extends Activity> type = load(intent, Activity.class);
                if (type == null)
                    System.out.println("[started] " + intent);
                else
                    activities.add(Robolectric.buildActivity(type, intent).setup().get());
            }
            else if ((intent = shadowOf(app()).getNextStartedService()) != null)
            {
                Class<? extends Service> type = load(intent, Service.class);
                services.computeIfAbsent(type.getName(), name -> Robolectric.setupService(type)).onStartCommand(intent, 0, 0);
            }
            else
            {
                idle += 10;
                try
                {
                    Thread.sleep(10);
                }
                catch (InterruptedException e)
                {
                    throw new IllegalStateException(e);
                }
                continue;
            }
            idle = 0;
        }
        return top();
    }

    private static <T> Class<? extends T> load(Intent intent, Class<T> base)
    {
        try
        {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(base);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    public static Activity top()
    {
        for (int i = activities.size() - 1; i >= 0; i--)
        {
            if (!activities.get(i).isFinishing() && !activities.get(i).isDestroyed())
                return activities.get(i);
        }
        return null;
    }

    // Prints the texts that the top screen shows, and the toasts, when they change.
    private static void show()
    {
        List<Toast> shown = shadowOf(app()).getShownToasts();
        for (; print && toasts < shown.size(); toasts++)
        {
            System.out.println("[toast] " + ReflectionHelpers.getField(Shadow.extract(shown.get(toasts)), "text"));
        }
        Activity top = top();
        StringBuilder texts = new StringBuilder();
        if (top != null)
            texts(top.getWindow().getDecorView(), texts);
        if (print && !texts.toString().equals(screen))
        {
            System.out.println("[screen " + top.getClass().getSimpleName() + "]" + texts);
        }
        screen = texts.toString();
    }

    private static void texts(View view, StringBuilder out)
    {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.append("\n  ").append(((TextView) view).getText());
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
