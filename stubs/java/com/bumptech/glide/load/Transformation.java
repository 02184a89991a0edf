package com.bumptech.glide.load;

/**
 * Stand-in for Glide's transformation of a loaded resource.
 */
public interface Transformation<T> {

    /**
     * Takes only the resource, unlike Glide, whose transform also gets a context and target size.
     */
    T transform(T resource);
}
