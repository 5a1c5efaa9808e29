/*
 * Plain data record whose properties table holds free-form settings; as an update payload it
 * reaches handleSettings.
 */
package org.briviro.plugin.sns;

import java.util.Date;
import java.util.Hashtable;

public final class Settings {

    public int id;
    public String title;
    public String description;
    public int level;
    public int category;
    public int count;
    public String iconUrl;
    public Hashtable properties;
    public Date createdDate;

}
