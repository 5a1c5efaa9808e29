/*
 * Plain data record for a reward, with a minValue to maxValue range and a sortOrder, and no
 * listener.
 */
package org.briviro.plugin.sns;

import java.util.Date;

public final class Reward {

    public int id;
    public String title;
    public String label;
    public int category;
    public String description;
    public int count;
    public int minValue;
    public int maxValue;
    public int sortOrder;
    public String iconUrl;
    public int level;
    public Date createdDate;

}
