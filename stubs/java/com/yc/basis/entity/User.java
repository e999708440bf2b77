/* Stand-in for the maker's base library com.yc.basis (not available): the signed-in user. */
package com.yc.basis.entity;

public class User {
    public String name;
    public String photo;
    public String vipId;
    public boolean isVip;
    public String timeText;
    public long time;
}
