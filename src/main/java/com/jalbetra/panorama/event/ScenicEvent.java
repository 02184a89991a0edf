/*
 * Carriers for search results. EventBus delivers by class, so each grid subscribes to its own
 * subclass and only receives its own results.
 */
package com.jalbetra.panorama.event;

import com.jalbetra.net.BaseResponse;
import com.jalbetra.net.PagedList;
import com.jalbetra.net.common.vo.ScenicSpotVO;

public class ScenicEvent {

    /**
     * Starts as an empty response, so a failed search still gives null data instead of a null
     * response.
     */
    public BaseResponse<PagedList<ScenicSpotVO>> response = new BaseResponse<>();

    public static class HOME1 extends ScenicEvent {
    }

    public static class HOME2 extends ScenicEvent {
    }

    public static class HOME3 extends ScenicEvent {
    }

    public static class CHINA_STREET extends ScenicEvent {
    }

    public static class WORLD_STREET extends ScenicEvent {
    }

    public static class VR_SCENIC extends ScenicEvent {
    }
}
