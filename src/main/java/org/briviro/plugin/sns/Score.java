/*
 * Describes a score and carries an optional ScoreListener; it reaches handleScore either as an
 * update payload or when the platform builds one with id 1 for its automatic elapsed-time score on
 * launch.
 */
package org.briviro.plugin.sns;

import java.util.Date;

public final class Score {

    private ScoreListener listener;
    public int id;
    public int score;
    public String title;
    public String description;
    public String userName;
    public int totalPlayers;
    public int count;
    public String iconUrl;
    public int rankIndex;
    public Date createdDate;
	public int level;
	public int category;

    public void setListener(ScoreListener scoreListener) {
        this.listener = scoreListener;
    }

    public ScoreListener getListener() {
        return listener;
    }

    public interface ScoreListener {
        public void onScoreSubmitted(Score score);

        public void onScoreRanked(Score score, boolean isGetRank);
    }

}
