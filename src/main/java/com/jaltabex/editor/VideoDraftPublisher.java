/*
 * Carries the publish context of one editing session and turns the editor's result into a publish
 * screen. GalleryEditorHelper calls publishDraft with the result, and reads getFromPage and
 * getSourceTag to tag editor events. onDraft can change those two values at any point before that.
 */
package com.jaltabex.editor;

import android.content.Context;
import android.text.TextUtils;

import com.solmetro.gallery.editor.api.VideoResult;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.mine.PublishVideoActivity;
import com.jaltabex.struct.VideoDraft;

public class VideoDraftPublisher {

    // 上下文
    private Context context;
    private String fromPage;
    private String sourceTag;
    private String topic = "";
    private boolean isPublic = false;
    private boolean isLocal = false;
    /**
     * Stays -1 unless the draft constructor supplies one. isPublic and isLocal likewise stay false
     * with the other constructors, and sourceTag stays null in the first and third.
     */
    private int draftId = -1;

    public VideoDraftPublisher(Context context, String topic) {
        this.context = context;
        this.topic = topic;
    }

    public VideoDraftPublisher(Context context, String topic, String fromPage, String sourceTag) {
        this.context = context;
        this.topic = topic;
        this.fromPage = fromPage;
        this.sourceTag = sourceTag;
    }

    public VideoDraftPublisher(Context context, String topic, String fromPage, boolean isPublic, int draftId, boolean isLocal) {
        this.context = context;
        this.topic = topic;
        this.fromPage = fromPage;
        this.isPublic = isPublic;
        this.draftId = draftId;
        this.isLocal = isLocal;
    }

    public String getFromPage() {
        return fromPage;
    }

    /**
     * Builds a draft for the signed-in user's uid, with the result's path, its duration as text
     * and the current time in milliseconds as text. It then opens PublishVideoActivity with a flag
     * that is true when a topic was given.
     */
    public void publishDraft(VideoResult result) {

        VideoDraft draft = new VideoDraft(AccountManager.getInstance().getUserInfo().getUid(),
                topic, result.getPath(), String.valueOf(result.getDuration()),
                fromPage, sourceTag, String.valueOf(System.currentTimeMillis()), 0,
                false, result.isRawFromUser()
        );
        PublishVideoActivity.start(context, draft, fromPage, sourceTag, "0", !TextUtils.isEmpty(topic), isPublic, draftId, isLocal);
    }

    public void onDraft(String fromPage, String sourceTag) {
        this.fromPage = fromPage;
        this.sourceTag = sourceTag;
    }

    public String getSourceTag() {
        return sourceTag;
    }
}
