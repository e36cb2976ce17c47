// Stand-in for the game's emulator core, native code that is not here: it runs no game, but shows a
// view, takes the player's input, and reports the end of a game when endGame is called.
package com.evsavex.game.base.core;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

public class EmulatorCore
{
	public interface Listener
	{
		void onGameEnd( int levelBcd, int difficulty, int leveltime, int numberNPCkos );
	}

	private final Listener mListener;
	private final TextView mView;
	private final Set<Integer> mKeysDown = new HashSet<>();
	private final PointF mStick = new PointF();

	public EmulatorCore( Context context, String gameUUID, boolean infiniteGame, Listener listener )
	{
		mListener = listener;
		mView = new TextView( context );
		mView.setText( "Game " + gameUUID + ( infiniteGame ? ", infinite lives" : "" ) );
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
	}

	public boolean isKeyDown( int keyCode )
	{
		return mKeysDown.contains( keyCode );
	}

	public void setMotion( float x, float y )
	{
		mStick.set( x, y );
	}

	public void endGame( int levelBcd, int difficulty, int leveltime, int numberNPCkos )
	{
		mListener.onGameEnd( levelBcd, difficulty, leveltime, numberNPCkos );
	}
}
