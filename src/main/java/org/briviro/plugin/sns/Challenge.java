package org.briviro.plugin.sns;

import java.util.Date;

/** 
 * A challenge between players. A challenge without a listener attached is
 * skipped when it is passed as an update. */
public class Challenge {

    private ChallengeListener listener;
    public int id;
    public int category;
    public int level;
    public String title;
    public String description;
	public int count;
    public String iconUrl;
    public String opponentName;
    public String message;
    public Date createdDate;
	public long expiresAt;
    /**
     * Set to true when SocialNetworkPlatform wraps a bare listener received with
     * MSG_SOCIAL_REQUEST_CHALLENGE.
     */
    public boolean submitted;
    
    /** Challenge is not complete */
	public static final int CHALLENGE_NONE = 0;
	/** Request a challenge from other player.*/
	public static final int CHALLENGE_COMING = 1;
	/** The user do better and finish the challenge. */
	public static final int CHALLENGE_VICTORY = 2;
	/** The challenge is defeated. */
	public static final int CHALLENGE_DEFEATED = 3;
	/** A unknown exception happened. */
	public static final int CHALLENGE_UNKNOWN_EXCEPTION = 4;

    public void setListener(ChallengeListener listener) {
        this.listener = listener;
    }

    public ChallengeListener getListener() {
        return listener;
    }

    /** Told when the state of the challenge changes. */
    public interface ChallengeListener {
        public void onStateChanged(int state, Challenge challenge);
    }

}
