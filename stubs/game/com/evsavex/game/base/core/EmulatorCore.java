/*
 * Stand-in for the game's emulator core, native code that is not here: it runs no game. Its view
 * names the game and shows the player's input; endGame reports the end of a game, as the core
 * would, with its four numbers.
 */
package com.evsavex.game.base.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.Set;
import java.util.TreeSet;

public class EmulatorCore
{
    /**
     * Told when a game ends.
     */
    public interface Listener
    {
        void onGameEnd( int levelBcd, int difficulty, int leveltime, int numberNPCkos );
    }

    private final String mGameUUID;
    private final boolean mInfiniteGame;
    private final Listener mListener;
    private final Set<Integer> mKeysDown = new TreeSet<>();
    private float mStickX, mStickY;
    private final TextView mView;

    public EmulatorCore( Context context, String gameUUID, boolean infiniteGame, Listener listener )
    {
        mGameUUID = gameUUID;
        mInfiniteGame = infiniteGame;
        mListener = listener;
        mView = new TextView( context );
        show();
    }

    public View getView()
    {
        return mView;
    }

    public void setKey( int keyCode, boolean down )
    {
        if ( down )
            mKeysDown.add( keyCode );
        else
            mKeysDown.remove( keyCode );
        show();
    }

    public boolean isKeyDown( int keyCode )
    {
        return mKeysDown.contains( keyCode );
    }

    public void setMotion( float x, float y )
    {
        mStickX = x;
        mStickY = y;
        show();
    }

    public void endGame( int levelBcd, int difficulty, int leveltime, int numberNPCkos )
    {
        mListener.onGameEnd( levelBcd, difficulty, leveltime, numberNPCkos );
    }

    private void show()
    {
        mView.setText( "Game " + mGameUUID + ( mInfiniteGame ? ", infinite lives" : "" ) + "\nKeys held: " + mKeysDown
                + "\nStick: " + mStickX + ", " + mStickY );
    }
}
