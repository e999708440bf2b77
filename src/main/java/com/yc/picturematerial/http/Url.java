/*
 * Holds endpoint addresses built on a base read from a system property.
 */
package com.yc.picturematerial.http;

public class Url {
    /**
     * If the picture.api system property is unset, the built-in default base is used instead.
     */
    protected static final String ip2=System.getProperty("picture.api", "https://app.picture-api.example/api/v1/");

    //获取图片列表
    public static final String imageList=ip2+"image-list";
}
