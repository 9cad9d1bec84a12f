/*
 * Lists the user's messages fetched through MessageApi.fetchMineMessages and routes a tapped
 * message by its type. Type 4 goes through SchemeRouter, type 5 goes as an operate item through
 * OperateRouter, and any other message with content opens in VideoSingleActivity. Paging uses the
 * pair lastCursor and lastTimestamp, both read from the last adapter item; method a sends the pair
 * and method b sends zeros to add at the front. initViews starts the first load directly, and the
 * fragment, passed as the ResultCallback to both routers, holds one PermissionRequest to which it
 * forwards permission results.
 */
package com.jaltabex.modules.mine.fans;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.f.e;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.DataReport.DataReportEvents;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.framework.permission.PermissionRequest;
import com.jaltabex.message.MessageApi;
import com.jaltabex.message.MessageCountManager;
import com.jaltabex.modules.R;
import com.jaltabex.modules.apk.OperateRouter;
import com.jaltabex.modules.comment.struct.CommentQueryParams;
import com.jaltabex.modules.mainUI.VideoSingleActivity;
import com.jaltabex.modules.mine.adapter.BaseItemAdapter;
import com.jaltabex.modules.mine.adapter.MineMessageAdapter;
import com.jaltabex.modules.mine.model.MessageModel;
import com.jaltabex.modules.mine.model.MessagePage;
import com.jaltabex.modules.protobuf.message.MessageProto;
import com.jaltabex.modules.protobuf.operate.OperateData;
import com.jaltabex.modules.scheme.RouterBean;
import com.jaltabex.modules.scheme.SchemeRouter;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.DialogUtils;
import com.jaltabex.utils.NetworkUtils;
import com.jaltabex.utils.ui.activity.BaseActivity2;
import com.jaltabex.utils.ui.fragment.BaseLayoutFragment;
import com.jaltabex.utils.ui.helper.ToastUtil;
import com.jaltabex.utils.ui.layout.RefreshLayout;
import com.jaltabex.utils.ui.view.MultipleStatusView;

import java.util.HashMap;

public class NewsMessageFragment extends BaseLayoutFragment implements View.OnClickListener, e, BaseItemAdapter.ItemClickListener ,DialogUtils.ResultCallback {

    RecyclerView recyclerView;
    MineMessageAdapter adapter;
    View divider;
    /**
     * Together with lastTimestamp, this is the position of the last adapter item after a non-empty
     * page; both stay 0 until then, and method a sends them as the next page position.
     */
    private long lastCursor = 0L;
    private long lastTimestamp = 0L;
    MultipleStatusView statusView;
    RefreshLayout refreshLayout;
    PermissionRequest permissionCallback;

    /**
     * refresh is true only for loadInitial, and only then do errors and empty pages change the
     * status view; prepend is true only for method b and chooses addAllToFront.
     */
    private void loadMessages(long cursor, long updateTime, final boolean refresh, final boolean prepend) {
        MessageApi.getInstance().fetchMineMessages(cursor, updateTime, VideoConfig.maxRetryCount, new BaseCallback<MessagePage>() {

            @Override
            public void onError(UnitedException ex) {
                if (refresh) {
                    statusView.showError();
                }
                // These two calls follow both outcomes.
                refreshLayout.c();
                refreshLayout.b();
            }

            @Override
            public void onSuccess(MessagePage data) {
                if (data.getItems() != null) {
                    if (data.getItems().isEmpty()) {
                        if (refresh) {
                            // Shows only the no-message text, with -1 passed in the tip position.
                            statusView.showEmpty(R.string.videosdk_no_msg, -1, ThemeManager.getColor2(R.color.videosdk_title_color_theme_light));
                        }
                    } else {
                        if (prepend) {
                            adapter.addAllToFront(data.getItems());
                        } else {
                            adapter.addAllUnique(data.getItems());
                        }
                        statusView.showContent();
                        // Both values come from the same last adapter item, not from the new page.
                        // Example: if that item has seq 80 and update time 1500, method a next
                        // sends 80 and 1500.
                        lastCursor = adapter.getItem(adapter.getItemCount() - 1).getSeq();
                        lastTimestamp = adapter.getItem(adapter.getItemCount() - 1).getUpdateTime();
                    }
                }
                refreshLayout.c();
                refreshLayout.b();

                // Counts 3 and 4 are refreshed after every successful response, empty or not.
                MessageCountManager.getInstance().refreshMsgCount(3);
                MessageCountManager.getInstance().refreshMsgCount(4);

            }
        });

    }

    private void loadInitial() {
        if (NetworkUtils.isConnected(getContext())) {
            statusView.showLoading();
            loadMessages(0L, 0L, true, false);
        } else {
            statusView.showNoNetwork();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.videosdk_fragment_list;
    }

    @Override
    public void onClick(View v) {
        // Only the no-network text restarts the first load; clicks from any other view id are
        // ignored here.
        if (v.getId() == R.id.no_network_view_tv) {
            loadInitial();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (CommonUtils.isRapidClick()) {
            return;
        }
        if (position == -1) {
            return;
        }
        // Logged before the null check, so every tap past the two guards is counted even if the
        // adapter returns null.
        EventTracker.trackEventName("dou_newslist_news_cl");
        MessageModel messageModel = adapter.getItem(position);
        if (messageModel == null) {
            return;
        }
        // The NEWS_CLICK map is sent only when the message carries a type code, which becomes the
        // type value.
        if (!TextUtils.isEmpty(messageModel.getTypeCode())) {
            HashMap<String, String> params = new HashMap<>();
            params.put("actid", messageModel.getSourceId());
            params.put("type", messageModel.getTypeCode());
            EventTracker.trackEventMap(DataReportEvents.NEWS_CLICK, params);
        }
        if (messageModel.getMsgType() == 4) {
            if (!TextUtils.isEmpty(messageModel.getDesc()) || !TextUtils.isEmpty(messageModel.getMediaId())) {
                // The media id gets the source suffix appended: for a media id "abc", the
                // candidate scheme is "abc&source=news".
                String scheme = messageModel.getMediaId() + "&source=news";
                RouterBean mRouterBean;
                // app scheme links are routed directly, anything else opens the description link with a title
                if (SchemeRouter.isAppScheme(scheme)) {
                    mRouterBean = new RouterBean(scheme);
                    mRouterBean.valueByScheme();
                } else {
                    mRouterBean = new RouterBean(messageModel.getDesc());
                    mRouterBean.setTitle(messageModel.getSubtitle());
                }
                SchemeRouter.jump(getContext(), mRouterBean, this);
            }
        } else if (messageModel.getMsgType() == 5) {
            // Type 5 copies the id, title, text, images and link from the protobuf message into a
            // new OperateItem with location type 7 before opening it.
            MessageProto.PbMessage pbMessage = messageModel.getPbMessage();
            OperateData.OperateItem.Builder item = OperateData.OperateItem.newBuilder();
            item.setMsgId(pbMessage.getMsgId());
            item.setTitle(pbMessage.getTitle());
            item.setText(pbMessage.getText());
            item.setLocationType(7);
            item.setImages(pbMessage.getImages());
            item.setLink(pbMessage.getLink());
            OperateRouter.openOperate(getActivity(),item.build(), "news_list", "57004",false, this);
        } else if (messageModel.getContent() != null) {
            CommentQueryParams parentCmtParam = null;
            if (messageModel.getMsgType() == 2) {

                // Status 3 or 4 means the deleted-video toast and no navigation.
                if (messageModel.getContent().getStatus() == 3 || messageModel.getContent().getStatus() == 4) {
                    ToastUtil.postToastById(R.string.videosdk_video_deleted);
                    return;
                }
                if (messageModel.getParentCmt() != null) {
                    // With a parent comment, its id comes first and the signature second; in both
                    // branches the flag is the follow state.
                    parentCmtParam = new CommentQueryParams(messageModel.getParentCmt().getCmtId(), messageModel.getSignature(), messageModel.isFollowed());
                } else {
                    parentCmtParam = new CommentQueryParams(messageModel.getSignature(), null, messageModel.isFollowed());
                }
            } else if (messageModel.getMsgType() == 1) {

                if (messageModel.getContent().getStatus() == 3 || messageModel.getContent().getStatus() == 4) {
                    ToastUtil.postToastById(R.string.videosdk_video_deleted);
                    return;
                }
                if (messageModel.getTargetCmt() != null) {
                    // For type 1, a target comment with a parent passes the parent id and then the
                    // target id; a top-level target passes its own id alone.
                    if (messageModel.getTargetCmt().getParentCmt() != null) {
                        parentCmtParam = new CommentQueryParams(messageModel.getTargetCmt().getParentCmt().getCmtId(),
                                messageModel.getTargetCmt().getCmtId(), messageModel.getTargetCmt().isDeleted());
                    } else {
                        parentCmtParam = new CommentQueryParams(messageModel.getTargetCmt().getCmtId(),
                                null, messageModel.getTargetCmt().isDeleted());
                    }
                }
            }
            // Falls back to an empty account id when the content has no author.
            String accountId = "";
            if (messageModel.getContent().getAuthor() != null) {
                accountId = messageModel.getContent().getAuthor().getAccountId();
            }
            VideoSingleActivity.startVideoSingle(getContext(), accountId,
                    messageModel.getContent().getId(), false, parentCmtParam,
                    "news", null);
        }
    }


    /**
     * Keeps only the most recent request; a new one replaces the old.
     */
    @Override
    public void setPermissionCallback(PermissionRequest callback) {
        this.permissionCallback = callback;
    }


    /**
     * Results are forwarded to the stored request, and are dropped when none is set.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        if (permissionCallback != null) {
            permissionCallback.handleResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initViews() {
        // The host activity must be a BaseActivity2 or the cast throws ClassCastException; the
        // toolbar title is set only when an action bar exists.
        if (((BaseActivity2) getActivity()).getSupportActionBar() != null) {
            ((BaseActivity2) getActivity()).setToolbarTitle(R.id.toolbarTitle, R.string.videosdk_my_messages, ThemeManager.getColor2(R.color.videosdk_toolbar_title_theme_light));
        }

        divider = findView(R.id.divider);
        divider.setBackgroundColor(ThemeManager.getColor2(R.color.videosdk_divider_color_theme_light));

        adapter = new MineMessageAdapter(getContext());
        adapter.setItemClickListener(this);

        statusView = findView(R.id.multipleStatusView);
        statusView.setOnRetryClickListener(this);

        recyclerView = findView(R.id.recyclerView);

        refreshLayout = findView(R.id.refreshLayout);
        refreshLayout.a(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Loads immediately, without waiting for a visibility hint.
        loadInitial();
    }

    @Override
    public void a(@NonNull i refreshLayout) {
        // Continues from the stored cursor and update time, with results going through
        // addAllUnique.
        loadMessages(lastCursor, lastTimestamp, false, false);
    }

    @Override
    public void b(@NonNull i refreshLayout) {
        // Both values reset to 0 and the results are inserted at the front, while the stored pair
        // keeps following the tail.
        loadMessages(0L, 0L, false, true);
    }
}
