/*
 * Holds the public fields of one achievement plus an optional AchievementListener; an instance
 * sent as the payload of MSG_SOCIAL_PLATFORM_UPDATE reaches the platform's handleAchievement.
 */
package org.briviro.plugin.sns;

import java.util.Date;

public final class Achievement {

    /**
     * Reached only through setListener and getListener; null until one is set.
     */
    private AchievementListener listener;
    public int id;
    public String title;
    public String description;
    public int level;
    public int category;
    public boolean unlocked;
    public int points;
    public int count;
    public String iconUrl;
    public boolean hidden;
    public Date createdDate;

    public void setListener(AchievementListener listener) {
        this.listener = listener;
    }

    public AchievementListener getListener() {
        return listener;
    }

    public interface AchievementListener {
        public void onUpdated(Achievement achievement, boolean newlyUnlocked);

        public void onUnlocked(Achievement achievement);
    }
}
