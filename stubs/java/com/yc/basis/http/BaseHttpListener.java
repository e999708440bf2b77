/* Stand-in for the maker's base library com.yc.basis (not available): the answer of a request. */
package com.yc.basis.http;

public interface BaseHttpListener {
    void success(Object data);

    void error(String message);
}
