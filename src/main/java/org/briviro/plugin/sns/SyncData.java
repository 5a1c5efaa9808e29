package org.briviro.plugin.sns;

import java.util.Date;

public final class SyncData {

    public int id;
    public String key;
    /**
     * Typed as Object, so readers must cast it. Key and value may be null.
     */
    public Object value;
    public int category;
    public int level;
    public String title;
    public String description;
    public int count;
    public String iconUrl;
    public int version;
    public Date createdDate;

}
