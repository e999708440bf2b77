/* Stand-in for the maker's base library com.yc.basis (not available): a payment result event. */
package com.yc.basis.entity;

public class PayEntity {
    public String msg;

    public PayEntity(String msg) {
        this.msg = msg;
    }
}
