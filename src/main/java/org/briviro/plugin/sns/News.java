/*
 * Plain data record for a news item; expiresDate is a java.sql.Date, not java.util.Date.
 */
package org.briviro.plugin.sns;

import java.sql.Date;

public final class News {

    public int id;
    public String title;
    public int category;
    public int level;
    public String description;
    public String content;
    public int count;
    public int priority;
    public String iconUrl;
    public Date expiresDate;

}
