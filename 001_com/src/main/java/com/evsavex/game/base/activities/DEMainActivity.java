package com.evsavex.game.base.activities;

import static android.view.KeyEvent.*;
import static android.view.MotionEvent.*;

import android.app.Activity;
import android.os.Bundle;
import android.view.*;

import com.evsavex.game.base.core.EmulatorCore;
import com.google.android.gms.games.LeaderboardsClient;

import java.util.*;

// Runs the emulator core and posts each game's score through the store in use.
public abstract class DEMainActivity extends Activity implements EmulatorCore.Listener
{
	public static class Extension
	{
		boolean mEnabled;

		public void enable()
		{
			mEnabled = true;
		}
	}

	public enum StoreID
	{
		NONE, GOOGLE_PLAY
	}

	// Achievements and boards by display name; only Google Play's store has a leaderboards client.
	public static class Store
	{
		final Map<String, String> mAchievements = new HashMap<>(), mLeaderboards = new HashMap<>();
		LeaderboardsClient mLeaderboardsClient;

		public StoreID getStoreID()
		{
			return mLeaderboardsClient == null ? StoreID.NONE : StoreID.GOOGLE_PLAY;
		}

		public void addAchievement( String name, String id )
		{
			mAchievements.put( name, id );
		}

		public void addLeaderboard( String name, String id )
		{
			mLeaderboards.put( name, id );
		}
	}

	protected static final Extension mExtGooglePlay = new Extension();
	protected Store mStoreInUse = new Store();
	EmulatorCore mCore;

	protected abstract String getGameUUID();

	protected abstract void buildAchievementsList();

	protected abstract void buildLeaderboardsList();

	protected abstract void gamePostLeaderboard( int levelBcd, int difficulty, int leveltime, int numberNPCkos );

	protected abstract boolean getInfinitGame();

	protected abstract boolean getProcessMotionAsKey();

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		if ( mExtGooglePlay.mEnabled )
			mStoreInUse.mLeaderboardsClient = new LeaderboardsClient();
		buildAchievementsList();
		buildLeaderboardsList();
		mCore = new EmulatorCore( this, getGameUUID(), getInfinitGame(), this );
		setContentView( mCore.getView() );
	}

	protected void postScore( String boardName, long score )
	{
		String id = mStoreInUse.mLeaderboards.get( boardName );
		if ( id != null && mStoreInUse.mLeaderboardsClient != null )
			mStoreInUse.mLeaderboardsClient.submitScore( id, score );
	}

	@Override
	public void onGameEnd( int levelBcd, int difficulty, int leveltime, int numberNPCkos )
	{
		gamePostLeaderboard( levelBcd, difficulty, leveltime, numberNPCkos );
	}

	@Override
	public boolean onGenericMotionEvent( MotionEvent event )
	{
		if ( !event.isFromSource( InputDevice.SOURCE_JOYSTICK ) )
			return super.onGenericMotionEvent( event );
		// The stick and the hat; past half way, a D-pad press as key.
		float x = event.getAxisValue( AXIS_X ) + event.getAxisValue( AXIS_HAT_X );
		float y = event.getAxisValue( AXIS_Y ) + event.getAxisValue( AXIS_HAT_Y );
		if ( !getProcessMotionAsKey() )
			mCore.setMotion( x, y );
		else
		{
			mCore.setKey( KEYCODE_DPAD_LEFT, x < -0.5f );
			mCore.setKey( KEYCODE_DPAD_RIGHT, x > 0.5f );
			mCore.setKey( KEYCODE_DPAD_UP, y < -0.5f );
			mCore.setKey( KEYCODE_DPAD_DOWN, y > 0.5f );
		}
		return true;
	}
}
