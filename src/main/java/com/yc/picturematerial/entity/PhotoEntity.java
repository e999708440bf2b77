package com.yc.picturematerial.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * A picture: image is the small picture for lists, url the full one, name its tag. Two entities
 * showing the same picture are equal, so a picture read back from storage is found again.
 */
public class PhotoEntity implements Serializable {
    public String image;
    public String url;
    public String name;

    @Override
    public boolean equals(Object o) {
        return o instanceof PhotoEntity && Objects.equals(url, ((PhotoEntity) o).url);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(url);
    }
}
