/* Stand-in for the maker's base library com.yc.basis (not available): a WeChat pay order. */
package com.yc.basis.entity;

public class WeChatPayEntity {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
