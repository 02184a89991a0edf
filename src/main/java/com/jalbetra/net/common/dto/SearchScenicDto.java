/*
 * Search request body that Gson writes from its fields, so setters are the only access;
 * BaseFragment always sends page 1 with 20 entries.
 */
package com.jalbetra.net.common.dto;

public class SearchScenicDto {

    private String tag;
    private boolean international;
    private int pageIndex;
    private int pageSize;

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setInternational(boolean international) {
        this.international = international;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
