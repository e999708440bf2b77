/* Stand-in for the maker's base library com.yc.basis (not available): the pay types that are offered. */
package com.yc.basis.entity;

public class PayTypeEntity {
    public boolean isZfbPay;
    public boolean isWxPay;
}
