/* Stand-in for the maker's base library com.yc.basis (not available): the library's log switch. */
package com.yc.basis.utils;

public class MyLog {
    public static boolean isLog = true;

    public static void close() {
        isLog = false;
    }
}
