// Stand-in for the Android device, under Robolectric: README's start command and the tests' way in.
// It mounts shared storage, puts the .obb files of the folder -Dobb names in the app's expansion-file
// folder, launches the app, runs what the app starts, and prints each new screen, toast and alarm.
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class Start
{
    private static final Map<String, Service> services = new HashMap<>();
    private static Activity top;
    private static boolean print;

    @Test
    public void start() throws Exception
    {
        print = true;
        File[] files = new File(System.getProperty("obb", "-")).listFiles((dir, name) -> name.endsWith(".obb"));
        for (File file : files == null ? new File[0] : files)
            Files.copy(file.toPath(), new File(obbDir(app().getPackageName()), file.getName()).toPath());
        View screen = launch().getWindow().getDecorView();
        for (Toast toast : shadowOf(app()).getShownToasts())
            System.out.println("[toast] " + ReflectionHelpers.getField(Shadow.extract(toast), "text"));
        System.out.println("[screen " + top.getLocalClassName() + "]" + texts(screen));
        File storage = Environment.getExternalStorageDirectory();
        for (Path file : (Iterable<Path>) Files.walk(storage.toPath()).filter(Files::isRegularFile)::iterator)
            System.out.println("[file] " + storage.toPath().relativize(file) + ", " + Files.size(file) + " bytes");
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app().getSystemService(AlarmManager.class)).getScheduledAlarms())
            System.out.println("[alarm] " + shadowOf(alarm.operation).getSavedIntent());
    }

    public static Application app()
    {
        return RuntimeEnvironment.getApplication();
    }

    // Mounts shared storage, the size of this machine's disk; gives Android/obb/<pkg> there.
    public static File obbDir(String pkg)
    {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File storage = Environment.getExternalStorageDirectory(), dir = new File(storage, "Android/obb/" + pkg);
        int blocks = (int) Math.min(Integer.MAX_VALUE, storage.getUsableSpace() / ShadowStatFs.BLOCK_SIZE);
        ShadowStatFs.registerStats(storage, blocks, blocks, blocks);
        dir.mkdirs();
        return dir;
    }

    public static Activity launch() throws InterruptedException
    {
        services.clear();
        top = null;
        obbDir(app().getPackageName());
        app().startActivity(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        return run(() -> false);
    }

    // Runs the main thread's tasks one at a time, and what the app starts, until done() or a second
    // with nothing to do; gives the activity on top.
    public static Activity run(BooleanSupplier done) throws InterruptedException
    {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int idle = 0; !done.getAsBoolean() && idle < 100; idle++)
        {
            Intent intent;
            if (!main.isIdle())
                main.runOneTask();
            else if ((intent = shadowOf(app()).getNextStartedActivity()) != null)
                start(intent);
            else if ((intent = shadowOf(app()).getNextStartedService()) != null)
                services.computeIfAbsent(intent.getComponent().getClassName(),
                        name -> Robolectric.setupService((Class<Service>) ReflectionHelpers.loadClass(Start.class.getClassLoader(), name))).onStartCommand(intent, 0, 0);
            else
            {
                Thread.sleep(10);
                continue;
            }
            idle = 0;
        }
        return top;
    }

    // An activity of this app runs, and each text it sets is printed; another app's is only told.
    private static void start(Intent intent)
    {
        try
        {
            ActivityController<? extends Activity> activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).create();
            top = activity.get();
            if (print)
                watch(top.getWindow().getDecorView());
            activity.start().postCreate(null).resume().visible();
        }
        catch (ClassNotFoundException | NullPointerException e)
        {
            System.out.println("[started] " + intent);
        }
    }

    private static void watch(View view)
    {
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
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            watch(((ViewGroup) view).getChildAt(i));
    }

    private static String texts(View view)
    {
        String texts = view instanceof TextView && ((TextView) view).length() > 0 ? "\n  " + ((TextView) view).getText() : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            texts += texts(((ViewGroup) view).getChildAt(i));
        return view.getVisibility() == View.VISIBLE ? texts : "";
    }
}
