// Stand-in for Google Play Games' leaderboards, a sign-in service not rebuilt here: it sends
// nothing and keeps each submitted score under its board id.
package com.google.android.gms.games;

import java.util.*;

public class LeaderboardsClient
{
	public final Map<String, List<Long>> mScores = new HashMap<>();

	public void submitScore( String leaderboardId, long score )
	{
		mScores.computeIfAbsent( leaderboardId, id -> new ArrayList<>() ).add( score );
	}
}
