/*
 * GOOGLE entries open a built street-view address; the others open their url.
 */
package com.jalbetra.net.common.dto;

public enum OpenTypeEnum {
    GOOGLE, BAIDU, URL
}
