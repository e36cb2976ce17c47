package com.evsavex.game.base.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.view.*;
import android.widget.TextView;

import com.evsavex.neogeo.kof97.*;
import com.miveza.android001.R;

import host.Start;
import java.io.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class GameTest
{
	private static void obb(String name, long size) throws Exception
	{
		new RandomAccessFile(new File(Start.obbDir("com.miveza.android001"), name), "rw").setLength(size);
	}

	@Test
	public void filesInPlaceStartTheGameAfterThreeMessages() throws Exception
	{
		obb("main.16.com.miveza.android001.obb", 26025126);
		obb("patch.16.com.miveza.android001.obb", 27395207);
		assertTrue(Start.launch() instanceof KOF97MainActivity);
		assertEquals(3, shadowOf(Start.app()).getShownToasts().size());
	}

	@Test
	public void aFileOfAnotherSizeIsDownloadedAndTheRefusedLicenceSetsAnAlarm() throws Exception
	{
		obb("main.16.com.miveza.android001.obb", 26025126);
		obb("patch.16.com.miveza.android001.obb", 27395206);
		Activity installer = Start.launch();
		TextView status = installer.findViewById(R.id.statusText);
		assertEquals(installer.getResources().getStringArray(R.array.download_states)[2], status.getText().toString());
		ShadowAlarmManager alarms = shadowOf(installer.getSystemService(AlarmManager.class));
		assertEquals(KOF97GPGSAlarmReceiver.class.getName(),
				shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void theAlarmStartsTheDownloaderAgain() throws Exception
	{
		ShadowAlarmManager alarms = shadowOf(Start.launch().getSystemService(AlarmManager.class));
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		shadowOf(Start.app().getMainLooper()).idle();
		assertEquals(KOF97GPGSDownloaderService.class.getName(), shadowOf(Start.app()).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void scoresGoToTheBoardOfTheirDifficulty()
	{
		DEMainActivity game = Robolectric.setupActivity(KOF97MainActivity.class);
		assertEquals(15, game.mStoreInUse.mAchievements.size());
		assertEquals(3, game.mStoreInUse.mLeaderboards.size());
		game.mCore.endGame(1200, 4, 90, 3);
		game.mCore.endGame(100, 0, 90, 3);
		game.mCore.endGame(700, 7, 90, 3);
		game.mCore.endGame(800, 8, 90, 3);
		assertEquals(Map.of("YOUR_LEADERBOARD_ID_NORMAL", List.of(1200L), "YOUR_LEADERBOARD_ID_EASY", List.of(100L),
				"YOUR_LEADERBOARD_ID_HARD", List.of(700L)), game.mStoreInUse.mLeaderboardsClient.mScores);
	}

	@Test
	public void aStickPushedLeftPressesDpadLeft()
	{
		DEMainActivity game = Robolectric.setupActivity(KOF97MainActivity.class);
		MotionEvent left = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, -1, 0, 0);
		left.setSource(InputDevice.SOURCE_JOYSTICK);
		game.dispatchGenericMotionEvent(left);
		assertTrue(game.mCore.isKeyDown(KeyEvent.KEYCODE_DPAD_LEFT));
	}
}
