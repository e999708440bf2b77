/* Stand-in for the maker's base library com.yc.basis (not available): the answer of OkhttpManager.post: success with the body on code 1, else failure. */
package com.yc.basis.http;

import org.json.JSONException;

public abstract class BaseCallbackString {
    public abstract void success(String response) throws JSONException;

    public abstract void failure(String code, String error);
}
