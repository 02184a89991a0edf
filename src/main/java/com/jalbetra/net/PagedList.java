/*
 * One page of search results; Gson fills content from the reply.
 */
package com.jalbetra.net;

import java.util.List;

public class PagedList<T> {

    private List<T> content;

    public List<T> getContent() {
        return content;
    }
}
