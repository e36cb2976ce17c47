package com.evsavex.game.base.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.evsavex.game.base.core.EmulatorCore;
import com.google.android.gms.games.LeaderboardsClient;

import java.util.HashMap;
import java.util.Map;

/**
 * The game screen: runs the emulator core with the player's input and posts each game's score
 * through the store in use.
 */
public abstract class DEMainActivity extends Activity implements EmulatorCore.Listener
{
    /**
     * An online service that a subclass enables in its static initializer, before onCreate.
     */
    public static class Extension
    {
        private boolean mEnabled;

        public void enable()
        {
            mEnabled = true;
        }
    }

    public enum StoreID
    {
        NONE, GOOGLE_PLAY
    }

    /**
     * Achievements and leaderboards registered by display name; scores go to Google Play's
     * leaderboards, or nowhere for the store with no online service.
     */
    public static class Store
    {
        final Map<String, String> mAchievements = new HashMap<>();
        final Map<String, String> mLeaderboards = new HashMap<>();
        final LeaderboardsClient mLeaderboardsClient;

        Store( LeaderboardsClient leaderboardsClient )
        {
            mLeaderboardsClient = leaderboardsClient;
        }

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

    protected Store mStoreInUse;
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
        mStoreInUse = new Store( mExtGooglePlay.mEnabled ? new LeaderboardsClient() : null );
        buildAchievementsList();
        buildLeaderboardsList();
        mCore = new EmulatorCore( this, getGameUUID(), getInfinitGame(), this );
        setContentView( mCore.getView() );
    }

    /**
     * Posts the score to the board of that display name; a name that no board has posts nothing.
     */
    protected void postScore( String boardName, long score )
    {
        String id = mStoreInUse.mLeaderboards.get( boardName );
        if ( id != null && mStoreInUse.mLeaderboardsClient != null )
        {
            mStoreInUse.mLeaderboardsClient.submitScore( id, score );
        }
    }

    @Override
    public void onGameEnd( int levelBcd, int difficulty, int leveltime, int numberNPCkos )
    {
        gamePostLeaderboard( levelBcd, difficulty, leveltime, numberNPCkos );
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event )
    {
        mCore.setKey( keyCode, true );
        return super.onKeyDown( keyCode, event );
    }

    @Override
    public boolean onKeyUp( int keyCode, KeyEvent event )
    {
        mCore.setKey( keyCode, false );
        return super.onKeyUp( keyCode, event );
    }

    /**
     * Stick and hat motion: D-pad presses past half way when getProcessMotionAsKey(), else motion.
     */
    @Override
    public boolean onGenericMotionEvent( MotionEvent event )
    {
        if ( ( event.getSource() & InputDevice.SOURCE_JOYSTICK ) != InputDevice.SOURCE_JOYSTICK )
        {
            return super.onGenericMotionEvent( event );
        }
        float x = event.getAxisValue( MotionEvent.AXIS_X ) + event.getAxisValue( MotionEvent.AXIS_HAT_X );
        float y = event.getAxisValue( MotionEvent.AXIS_Y ) + event.getAxisValue( MotionEvent.AXIS_HAT_Y );
        if ( getProcessMotionAsKey() )
        {
            mCore.setKey( KeyEvent.KEYCODE_DPAD_LEFT, x < -0.5f );
            mCore.setKey( KeyEvent.KEYCODE_DPAD_RIGHT, x > 0.5f );
            mCore.setKey( KeyEvent.KEYCODE_DPAD_UP, y < -0.5f );
            mCore.setKey( KeyEvent.KEYCODE_DPAD_DOWN, y > 0.5f );
        }
        else
        {
            mCore.setMotion( x, y );
        }
        return true;
    }
}
