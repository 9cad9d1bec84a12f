/*
 * Contract for a page of an author's media content. Callers switch it with onShow and onHide, pair
 * addEventListener with removeEventListener, and pass load, update and change notifications keyed
 * by DataType. They can also insert or remove single videos, clear or refresh its data, and set
 * its channel id and MdaParam.
 */
package com.jaltabex.modules.media;

import com.jaltabex.message.event.UserMediaChangeEvent;
import com.jaltabex.message.event.VideoPlayEvent;
import com.jaltabex.modules.model.DataType;
import com.jaltabex.modules.video.struct.ContentModel;
import com.jaltabex.struct.MdaParam;

public interface MediaPageController {
    void onShow();

    void addEventListener(UserMediaChangeEvent userMediaChangeEvent);

    void onEvent(VideoPlayEvent videoPlayEvent, UserMediaChangeEvent userMediaChangeEvent, int event);

    void onDataLoaded(DataType dataType);

    void onDataUpdated(DataType dataType, Object obj);

    void insertVideo(ContentModel contentModel);

    void onHide();

    void removeEventListener(UserMediaChangeEvent userMediaChangeEvent);

    void onDataChanged(DataType dataType, Object obj);

    void removeVideo(ContentModel contentModel);

    void clearData();

    void refresh();

    void setCurChannelId(String str);

    void setMdaParam(MdaParam mdaParam);
}
