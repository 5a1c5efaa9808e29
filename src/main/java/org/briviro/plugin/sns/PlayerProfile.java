/*
 * Plain data record describing a player, with friends, groups and achievements kept as int id
 * arrays; the platform's update dispatch passes it to none of its hooks.
 */
package org.briviro.plugin.sns;

import java.util.Date;

public final class PlayerProfile {

    public int id;
    public String title;
    public String description;
    public int count;
    public String iconUrl;
    public int gender;
    public Date birthday;
    public String country;
    public String city;
    public String language;
    public String email;
    public String nickName;
    public String avatarUrl;
    public int[] friendIds;
    public int[] groupIds;
    public int[] achievementIds;
    public int level;
    public int category;
    public Date createdDate;
    public boolean online;

}
