/*
 * Runs a scenic search on a new thread and hands the result to EventBus subscribers, which are
 * chosen by the event's class.
 */
package com.jalbetra.panorama.api;

import android.util.Log;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.jalbetra.net.BaseResponse;
import com.jalbetra.net.HttpUtils;
import com.jalbetra.net.PagedList;
import com.jalbetra.net.common.dto.SearchScenicDto;
import com.jalbetra.net.common.vo.ScenicSpotVO;
import com.jalbetra.panorama.event.ScenicEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.lang.reflect.Type;

public class ScenicSearchRequester {

    /**
     * The TypeToken keeps the full nested generic type, so Gson builds the page and its entries as
     * ScenicSpotVO objects rather than maps.
     */
    private static final Type RESPONSE_TYPE = new TypeToken<BaseResponse<PagedList<ScenicSpotVO>>>() {}.getType();

    /** Posts event with the server's answer; a failed search posts it with no data. */
    public static void searchScenic(SearchScenicDto dto, ScenicEvent event) {
        new Thread(() -> {
            try {
                event.response = HttpUtils.request("scenic/search", dto, RESPONSE_TYPE);
            } catch (IOException | JsonParseException e) {
                Log.w("ScenicSearchRequester", "search failed", e);
            }
            // Posted from the worker thread; subscribers marked ThreadMode.MAIN receive it on the
            // main thread. On failure, response keeps its empty default, so its data is null.
            EventBus.getDefault().post(event);
        }).start();
    }
}
