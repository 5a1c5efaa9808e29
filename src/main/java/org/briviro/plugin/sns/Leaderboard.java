/*
 * Plain data record for a leaderboard; the platform's update dispatch passes it to none of its
 * hooks.
 */
package org.briviro.plugin.sns;

import java.util.Date;

public final class Leaderboard {

    public int id;
    public String title;
    public String description;
    public int count;
    public String iconUrl;
    public int[] scores;
    public boolean enabled;
    public String tag;
    public long timeout;
    public int mode;
    public int category;
	public int level;
	public Date createdDate;

}
