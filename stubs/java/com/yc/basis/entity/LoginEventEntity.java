/* Stand-in for the maker's base library com.yc.basis (not available): a sign-in result event, flag "1" on success. */
package com.yc.basis.entity;

public class LoginEventEntity {
    public String flag;

    public LoginEventEntity(String flag) {
        this.flag = flag;
    }
}
