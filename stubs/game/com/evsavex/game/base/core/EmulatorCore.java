// Stand-in for the game's emulator core, native code that is not here: it runs no game, shows the
// player's input, and reports the end of a game when endGame is called.
package com.evsavex.game.base.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.Set;
import java.util.TreeSet;

public class EmulatorCore
{
    public interface Listener
    {
        void onGameEnd( int levelBcd, int difficulty, int leveltime, int numberNPCkos );
    }

    private final Listener mListener;
    private final Set<Integer> mKeysDown = new TreeSet<>();
    private final TextView mView;
    private final String mGame;

    public EmulatorCore( Context context, String gameUUID, boolean infiniteGame, Listener listener )
    {
        mListener = listener;
        mView = new TextView( context );
        mGame = "Game " + gameUUID + ( infiniteGame ? ", infinite lives\n" : "\n" );
        setMotion( 0, 0 );
    }

    public View getView()
    {
        return mView;
    }

    public void setKey( int keyCode, boolean down )
    {
        if ( down ? mKeysDown.add( keyCode ) : mKeysDown.remove( keyCode ) )
            mView.setText( mGame + "Keys held: " + mKeysDown );
    }

    public boolean isKeyDown( int keyCode )
    {
        return mKeysDown.contains( keyCode );
    }

    public void setMotion( float x, float y )
    {
        mView.setText( mGame + "Stick: " + x + ", " + y );
    }

    public void endGame( int levelBcd, int difficulty, int leveltime, int numberNPCkos )
    {
        mListener.onGameEnd( levelBcd, difficulty, leveltime, numberNPCkos );
    }
}
