/*
 * Configures the shared DEMainActivity for this game. It supplies the game UUID and, when the
 * active store is Google Play, registers fifteen achievements and three leaderboards with that
 * store. When a score is posted, it maps in-game difficulty levels onto those leaderboards. The
 * leaderboard names registered in buildLeaderboardsList are the same strings that
 * gamePostLeaderboard looks up, so the two must stay in step. For any other store nothing is
 * registered, and the static block runs once at class load, before any instance exists.
 */
package com.evsavex.neogeo.kof97;

import android.os.Bundle;

import com.evsavex.game.base.activities.DEMainActivity;
import com.miveza.android001.R;

public final class KOF97MainActivity extends DEMainActivity
{
    static
    {
        mExtGooglePlay.enable();
    }

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
    }

    /**
     * Gets the game's UUID
     */
    @Override
    protected String getGameUUID()
    {
        return "62466ae0-95ca-11e1-b0c4-0800200c9a68";
    }

    /**
     * Adding achievements to the game in an STORE dependent way.
     */
    @Override
    protected void buildAchievementsList()
    {
        // Only GOOGLE_PLAY registers anything. Each entry pairs a localized name from resources
        // with a store id, and every other store falls through to the empty default.
        switch ( mStoreInUse.getStoreID() )
        {
            case GOOGLE_PLAY:
                // GOOGLE PLAY INTEGRATION:
                mStoreInUse.addAchievement( getString( R.string.ach_001 ), "YOUR_ACHIEVEMENT_ID_001" );
                mStoreInUse.addAchievement( getString( R.string.ach_002 ), "YOUR_ACHIEVEMENT_ID_002" );
                mStoreInUse.addAchievement( getString( R.string.ach_003 ), "YOUR_ACHIEVEMENT_ID_003" );
                mStoreInUse.addAchievement( getString( R.string.ach_004 ), "YOUR_ACHIEVEMENT_ID_004" );
                mStoreInUse.addAchievement( getString( R.string.ach_005 ), "YOUR_ACHIEVEMENT_ID_005" );
                mStoreInUse.addAchievement( getString( R.string.ach_006 ), "YOUR_ACHIEVEMENT_ID_006" );
                mStoreInUse.addAchievement( getString( R.string.ach_007 ), "YOUR_ACHIEVEMENT_ID_007" );
                mStoreInUse.addAchievement( getString( R.string.ach_008 ), "YOUR_ACHIEVEMENT_ID_008" );
                mStoreInUse.addAchievement( getString( R.string.ach_009 ), "YOUR_ACHIEVEMENT_ID_009" );
                mStoreInUse.addAchievement( getString( R.string.ach_010 ), "YOUR_ACHIEVEMENT_ID_010" );
                mStoreInUse.addAchievement( getString( R.string.ach_011 ), "YOUR_ACHIEVEMENT_ID_011" );
                mStoreInUse.addAchievement( getString( R.string.ach_012 ), "YOUR_ACHIEVEMENT_ID_012" );
                mStoreInUse.addAchievement( getString( R.string.ach_013 ), "YOUR_ACHIEVEMENT_ID_013" );
                mStoreInUse.addAchievement( getString( R.string.ach_014 ), "YOUR_ACHIEVEMENT_ID_014" );
                mStoreInUse.addAchievement( getString( R.string.ach_015 ), "YOUR_ACHIEVEMENT_ID_015" );
                break;
            default:
                break;
        }
    }

    /**
     * Adding leaderboards to the game in an STORE dependent way.
     */
    @Override
    protected void buildLeaderboardsList()
    {
        switch ( mStoreInUse.getStoreID() )
        {
            // Names come from the same string resources that gamePostLeaderboard resolves, so
            // editing one resource changes both the registration and the posting lookup.
            case GOOGLE_PLAY:
                // lederboards added (at least with ids) must match those already
                // set at Google Play
                mStoreInUse.addLeaderboard( getString( R.string.lead_easy ), "YOUR_LEADERBOARD_ID_EASY" );
                mStoreInUse.addLeaderboard( getString( R.string.lead_normal ), "YOUR_LEADERBOARD_ID_NORMAL" );
                mStoreInUse.addLeaderboard( getString( R.string.lead_hard ), "YOUR_LEADERBOARD_ID_HARD" );
                break;
            default:
                break;
        }
    }

    /**
     * Posts the score to the leaderboard matching the given difficulty (0 to 7).
     */
    @Override
    protected void gamePostLeaderboard( int levelBcd, int difficulty, int leveltime, int numberNPCkos )
    {
        // Indexed by difficulty: 0 to 2 map to easy, 3 to 5 to normal, and 6 to 7 to hard. For
        // example, difficulty 4 reads tabId[4], which is lead_normal.
        int tabId[] =
        { R.string.lead_easy, R.string.lead_easy, R.string.lead_easy, R.string.lead_normal, R.string.lead_normal,
                R.string.lead_normal, R.string.lead_hard, R.string.lead_hard, };

        // Values outside 0 to 7 post nothing rather than index past the eight-entry table.
        // levelBcd is passed unchanged as the score.
        if ( ( difficulty >= 0 ) && ( difficulty <= 7 ) )
        {
            postScore( getString( tabId[difficulty] ), levelBcd );
        }
    }

    /**
     * Whether there is or there is not infinite lives for this game.
     */
    @Override
    protected boolean getInfinitGame()
    {
        // Returning false reports to the base class that this game has no infinite lives.
        return false;
    }

    /**
     * Whether motion events should be processed as key events
     */
    @Override
    protected boolean getProcessMotionAsKey()
    {
        return true;
    }

}
