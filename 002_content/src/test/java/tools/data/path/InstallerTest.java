package tools.data.path;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import host.Start;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import tools.data.path.install.InstallManager;
import tools.data.path.view.TipDialog;

@RunWith(RobolectricTestRunner.class)
public class InstallerTest
{
	private static final String DATA = "main.16.com.miveza.android001.obb";
	private final File copy = new File(Start.obbDir("com.miveza.android001"), DATA);
	private TextView notice, button;
	private ViewGroup box;

	private Activity launch() throws Exception
	{
		Activity installer = Start.launch();
		box = (ViewGroup) ((ViewGroup) installer.findViewById(android.R.id.content)).getChildAt(0);
		notice = (TextView) box.getChildAt(3);
		button = (TextView) box.getChildAt(4);
		return installer;
	}

	private void runUntil(String label) throws Exception
	{
		Start.run(() -> label.equals(button.getText().toString()));
		assertEquals(label, button.getText().toString());
	}

	private void assertCopied() throws Exception
	{
		runUntil("打开游戏");
		assertEquals("安装成功", notice.getText().toString());
		assertArrayEquals(Start.app().getAssets().open("obb/" + DATA).readAllBytes(), Files.readAllBytes(copy.toPath()));
	}

	@Test
	public void theDataIsCopiedAndTheButtonOpensTheGame() throws Exception
	{
		ComponentName game = new ComponentName("com.miveza.android001", "Installer");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(Start.app().getPackageManager()).addActivityIfNotPresent(game);
		shadowOf(Start.app().getPackageManager()).addIntentFilterForActivity(game, launcher);
		launch();
		assertCopied();
		button.performClick();
		assertEquals(game, shadowOf(Start.app()).getNextStartedActivity().getComponent());
	}

	@Test
	public void dataInPlaceIsAlreadyInstalledAndTheButtonShowsTheDialog() throws Exception
	{
		Files.copy(Start.app().getAssets().open("obb/" + DATA), copy.toPath());
		launch();
		assertEquals("已安装了该游戏，请卸载后操作", notice.getText().toString());
		button.performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof TipDialog && ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void tooLittleRoomFailsTheCheckAndTheButtonChecksAgain() throws Exception
	{
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1, 0, 0);
		launch();
		assertEquals("空间不足，请清理后重试", notice.getText().toString());
		runUntil("再次检测");
		box.removeView(button);
		box.addView(button);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
		button.performClick();
		assertCopied();
	}

	@Test
	public void aCopyPausedWithTheScreenGoesOnWithTheButton() throws Exception
	{
		// The copy's first write waits for the lock that the screen's pause takes too.
		synchronized (InstallManager.getInstance())
		{
			ShadowInstrumentation.getInstrumentation().callActivityOnPause(launch());
		}
		Start.run(() -> false);
		assertEquals(0, copy.length());
		runUntil("继续安装");
		assertEquals("已暂停安装，点击继续安装...", notice.getText().toString());
		button.performClick();
		assertCopied();
	}

	@Test
	public void aFailedCopyOffersToInstallAgain() throws Exception
	{
		copy.getParentFile().delete();
		copy.getParentFile().createNewFile();
		launch();
		runUntil("重新安装");
		copy.getParentFile().delete();
		button.performClick();
		assertCopied();
	}
}
