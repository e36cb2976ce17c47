package tools.data.path.callback;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

// Passes each event on to every callback added, on the main thread.
public class CopyActionHub
{
	private static final CopyActionHub instance = new CopyActionHub();
	private final List<DownloadCallback> actions = new CopyOnWriteArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static CopyActionHub getInstance()
	{
		return instance;
	}

	public void addCopyAction(DownloadCallback action)
	{
		actions.add(action);
	}

	public void removeCopyAction(DownloadCallback action)
	{
		actions.remove(action);
	}

	public void send(Consumer<DownloadCallback> event)
	{
		handler.post(() -> actions.forEach(event));
	}
}
