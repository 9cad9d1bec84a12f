/*
 * Shows a video's danmu comments as a vertical, bottom-aligned stack of rows that rotates on a
 * timer. A queue of models feeds the stack. On each handler tick the top row is dropped and the
 * model at nextIndex is appended as a new row, using a cached item view per comment id and
 * layout-transition animations. Rotation pauses on touch, while the comment panel is showing, and
 * while the list is scrolling or this item is not in its slot. It resumes through comment
 * callbacks and scroll events that are registered on attach and removed on detach. Models come
 * from the video's cached list or from DanmuLoader, which reports back through an EventBus
 * DanmuCommentInfo event.
 */
package com.jaltabex.modules.danmu.item;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.message.event.StateChangeEvent;
import com.jaltabex.modules.comment.func.CommentDialogHelper;
import com.jaltabex.modules.comment.func.CommentDialogManager;
import com.jaltabex.modules.comment.func.CommentTextUtils;
import com.jaltabex.modules.comment.func.CommentViewModel;
import com.jaltabex.modules.danmu.DanmuClickListener;
import com.jaltabex.modules.danmu.loader.DanmuLoader;
import com.jaltabex.modules.danmu.model.DanmuCommentInfo;
import com.jaltabex.modules.danmu.model.DanmuModel;
import com.jaltabex.modules.mainUI.VideoTabView;
import com.jaltabex.modules.player.IPlayUI;
import com.jaltabex.modules.player.MediaManager;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.utils.DisplayUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DanmuView extends LinearLayout {

    /**
     * MSG_COLLAPSE is one rotation tick. MSG_DESTROY is posted by release to empty the stack on a
     * later loop pass.
     */
    private static final int MSG_COLLAPSE = 1;
    private static final int MSG_DESTROY = 2;
    private boolean attached;
    private String sourceTag;
    private SmallVideoItem.ResultBean video;
    /**
     * Holds the action of the last event passed to handleTouch. When it is ACTION_MOVE, the next
     * appended row gets no drop animation.
     */
    private int lastTouchAction;
    /**
     * Stays null until scheduleScroll or resume creates it, and release sets it back to null. It
     * is created with the current thread's looper.
     */
    private Handler handler;
    /**
     * Sets the milliseconds between rotation ticks, which is also the delay before resume restarts
     * the rotation.
     */
    private long stopDelay = 2000;
    /**
     * Read only when the layout transition is built in the constructor, so a later setMoveSpeed
     * call does not change running animations.
     */
    private long moveDuration = 500;
    private int state = 1; // 1: stopped, 2: running
    /**
     * Queue index of the next model to append. It wraps to 0 when it reaches the queue size.
     */
    private int nextIndex;
    /**
     * Maps a comment id to its item view, so a model reuses the same row view each time it cycles
     * back.
     */
    private HashMap<String, DanmuItemView> viewCache = new HashMap<>();
    private LinkedList<DanmuModel> danmuQueue;
    private CommentDialogManager.CommentCallback commentListener;
    private DanmuLoader danmuLoader;
    private int itemPosition;
    private CommentDialogManager commentController;
    /**
     * Recomputed before each insert as min(4, queue size). The child count is compared with it to
     * decide whether the top row must go first.
     */
    private int visibleCount = 0;
    private CommentDialogHelper.ShowDismissListener commentStateListener;
    /**
     * Set by StateChangeEvent. isInViewport compares scrolling and scrollTop with itemPosition.
     */
    private boolean scrolling = false;
    private int scrollTop = 0;

    /**
     * Drives the rotation on the view's looper. It holds the view only weakly, so delayed messages
     * still queued do not keep a detached view reachable.
     */
    private static class DanmuHandler extends Handler {

        private WeakReference<DanmuView> viewRef;

        public DanmuHandler(DanmuView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_COLLAPSE) {
                // Both the view and its handler must still exist; release clears the handler,
                // which stops ticks that were already queued.
                if (viewRef.get() == null || viewRef.get().handler == null) {
                    return;
                }

                DanmuView danmuView = viewRef.get();
                if (danmuView == null) {
                    return;
                }
                // While the comment panel is open the rotation stops without rescheduling, and the
                // panel's dismiss listener restarts it through resume.
                if (isCommentShowing(danmuView)) {
                    danmuView.state = 1;
                    return;
                }
                // An empty queue keeps polling every stopDelay, so models added later start
                // rotating without a new scheduleScroll.
                if (danmuView.isQueueEmpty()) {
                    scheduleNext(danmuView);
                    return;
                }

                // 取当前显示的数量和队列数最小值
                danmuView.visibleCount = Math.min(4, danmuView.danmuQueue.size());
                // When every queued model is already on screen there is nothing to rotate in, so
                // the cycle stops. For example, 3 models and 3 rows stop it.
                if (danmuView.getChildCount() == danmuView.danmuQueue.size()) {
                    danmuView.state = 1;
                    return;
                }

                // At the cap, the top row (the oldest) is removed before appending. With one model
                // or none, and when the view is out of its slot, the tick returns without
                // scheduling another.
                if (danmuView.getChildCount() >= danmuView.visibleCount) {
                    if (danmuView.danmuQueue.size() <= 1) {
                        return;
                    }
                    DanmuItemView oldView = (DanmuItemView) viewRef.get().getChildAt(0);
                    if (!danmuView.isInViewport()) {
                        return;
                    }
                    danmuView.removeView(oldView);
                    danmuView.requestLayout();
                }

                if (danmuView.nextIndex >= danmuView.danmuQueue.size()) {
                    danmuView.nextIndex = 0;
                }

                DanmuItemView nextView = danmuView.obtainNextView();
                if (nextView == null) {
                    return;
                }
                // After a drag the new row appears without animation. Otherwise it slides up from
                // one row height below. LayoutTransition clones the animator and targets it at the
                // appearing child.
                if (danmuView.lastTouchAction == MotionEvent.ACTION_MOVE) {
                    danmuView.getLayoutTransition().setAnimator(LayoutTransition.APPEARING, null);
                } else {
                    danmuView.getLayoutTransition().setAnimator(LayoutTransition.APPEARING, danmuView.createDropAnimator(nextView.getStaticLayoutHeight()));
                }

                // Checked again before adding: obtainNextView may have detached a cached row, and
                // a scroll may have begun since the first check.
                if (!danmuView.isInViewport()) {
                    return;
                }
                danmuView.addView(nextView);
                // The danmu impression is tracked at most once per video, and only while the
                // enclosing video tab page is active.
                if (danmuView.video != null && !danmuView.video.danmuShown && danmuView.isVideoTabVisible()) {
                    danmuView.video.danmuShown = true;
                    EventTracker.trackVideo("dou_video_barragesho", danmuView.video, danmuView.sourceTag);
                }
                danmuView.onContentChanged(danmuView);
                danmuView.requestLayout();

                // nextIndex advances only after a successful add, so a tick that returned early
                // retries the same model next time.
                danmuView.nextIndex ++;
                scheduleNext(danmuView);

            } else if (msg.what == MSG_DESTROY) {
                // Posted by release after ticks are cancelled, so the rows are removed on the next
                // pass of the message loop.
                if (viewRef.get() != null) {
                    viewRef.get().removeAllViews();
                }
            }
        }

        private void scheduleNext(DanmuView danmuView) {
            // The message comes from this handler but is sent through the view's current handler
            // field, which release may already have cleared.
            Message newMsg = obtainMessage();
            newMsg.what = MSG_COLLAPSE;
            danmuView.handler.sendMessageDelayed(newMsg, danmuView.stopDelay);
        }

        private boolean isCommentShowing(DanmuView danmuView) {
            if (danmuView.getCommentController() == null || !danmuView.getCommentController().isShowing()) {
                return false;
            }
            return true;
        }
    }

    public DanmuView(Context context) {
        super(context);
        init();

    }

    @SuppressLint("ObjectAnimatorBinding")
    private Animator createSlideInAnimator(int offset) {
        PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat("translationY", -offset, 0F);
        PropertyValuesHolder translationX = PropertyValuesHolder.ofFloat("translationX", 0F, 0F);
        return ObjectAnimator.ofPropertyValuesHolder(this, translationY, translationX);
    }

    private boolean isDanmuShown(SmallVideoItem.ResultBean video) {
        if (video != null) {
            return video.danmuShown;
        }
        return false;
    }

    private boolean isCurrentVideo(String contentid) {
        return video != null && video.getId() != null && video.getId().equals(contentid);
    }


    @SuppressLint("ObjectAnimatorBinding")
    private Animator createDropAnimator(int offset) {
        PropertyValuesHolder translationX = PropertyValuesHolder.ofFloat("translationX", 0F, 0F);
        return ObjectAnimator.ofPropertyValuesHolder(this,  PropertyValuesHolder.ofFloat("translationY", offset, 0F), translationX);
    }

    /**
     * Replaces the queue contents in place. A null or empty list leaves the queue empty.
     */
    private void replaceModels(List<DanmuModel> danmuModelList) {
        danmuQueue.clear();
        if (danmuModelList == null || danmuModelList.isEmpty()) {
            return;
        }

        danmuQueue.addAll(danmuModelList);
    }

    /**
     * Rotates synchronously and without animation until the given model is the top row. Each pass
     * trims the top row at the cap, appends queue[nextIndex] and advances. For example, with rows
     * A, B, C, D and the new model E next, it appends E, then keeps dropping and appending until E
     * is on top. The match uses reference equality, so the exact instance added to the queue must
     * be passed.
     */
    private void fillUntil(DanmuModel danmuModel) {
        do {
            visibleCount = Math.min(4, danmuQueue.size());
            if (getChildCount() >= visibleCount) {
                if (danmuQueue.size() <= 1) {
                    return;
                }
                DanmuItemView oldView = (DanmuItemView) getChildAt(0);
                removeView(oldView);
            }
            if (nextIndex >= danmuQueue.size()) {
                nextIndex = 0;
            }
            DanmuItemView nextView = obtainNextView();
            getLayoutTransition().setAnimator(LayoutTransition.APPEARING, null);
            addView(nextView);
            nextIndex ++;
            DanmuItemView topView = (DanmuItemView) getChildAt(0);
            if (topView.getDanmuModel() == danmuModel) {
                if (video != null && !video.danmuShown && isVideoTabVisible()) {
                    video.danmuShown = true;
                    EventTracker.trackVideo("dou_video_barragesho", video, sourceTag);
                }
                break;
            }
        } while (true);
    }

    /**
     * Builds a full-width row with 3 dp margins above and below, bound to the model. A click sets
     * video.needHlCmtId to the clicked comment's id and opens comments through the controller.
     * Clicks are ignored when no controller is found.
     */
    private DanmuItemView createItemView(DanmuModel danmuModel) {
        DanmuItemView itemView = new DanmuItemView(getContext());
        itemView.setOnDanmuClickListener(new DanmuClickListener() {
            @Override
            public void onDanmuClick(int action, DanmuModel danmuModel) {
                if (getCommentController() != null) {
                    video.needHlCmtId = danmuModel.cmtId;
                    getCommentController().onCommentPlay(video, sourceTag, 4);
                }
            }
        });
        itemView.setReportInfo(video, sourceTag);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = DisplayUtils.dpToPx(getContext(), 3);
        lp.topMargin = DisplayUtils.dpToPx(getContext(), 3);
        itemView.setLayoutParams(lp);
        itemView.bind(0, danmuModel);
        return itemView;
    }

    private void init() {
        setGravity(Gravity.BOTTOM);
        state = 1;
        setOrientation(VERTICAL);
        danmuQueue = new LinkedList<>();
        setupLayoutTransition();

    }

    private boolean isQueueEmpty() {
        return danmuQueue == null || danmuQueue.isEmpty();
    }

    /**
     * Walks up the parent chain to the nearest VideoTabView and caches its comment controller
     * after the first hit. It returns null while the view is not inside one.
     */
    private CommentDialogManager getCommentController() {
        if (commentController != null) {
            return commentController;
        }
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof VideoTabView) {
                commentController = ((VideoTabView) parent).getCommentViewController();
                return commentController;
            }
            parent = parent.getParent();
        }
        return null;
    }

    private VideoTabView getVideoTabView() {
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof VideoTabView) {
                return (VideoTabView) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    /**
     * Returns null for an empty queue, an out-of-range nextIndex or a null model. A cached row is
     * detached from any parent first, because ViewGroup.addView throws if the child already has
     * one.
     */
    private DanmuItemView obtainNextView() {
        if (danmuQueue == null || danmuQueue.isEmpty()) {
            return null;
        }
        if (danmuQueue.size() <= nextIndex) {
            return null;
        }
        DanmuModel danmuModel = danmuQueue.get(nextIndex);
        if (danmuModel == null) {
            return null;
        }
        DanmuItemView itemView = viewCache.get(danmuModel.cmtId);
        if (itemView != null) {
            ViewParent viewParent = itemView.getParent();
            if (viewParent != null) {
                ((ViewGroup) viewParent).removeView(itemView);
            }
            return itemView;
        }
        itemView = createItemView(danmuQueue.get(nextIndex));
        viewCache.put(danmuModel.cmtId, itemView);
        return  itemView;
    }

    private void setupLayoutTransition() {
        // Every appear, disappear and change animation uses moveDuration with no start delay.
        LayoutTransition transition = new LayoutTransition();
        transition.setDuration(LayoutTransition.CHANGE_APPEARING, moveDuration);
        transition.setDuration(LayoutTransition.CHANGE_DISAPPEARING, moveDuration);
        transition.setDuration(LayoutTransition.APPEARING, moveDuration);
        transition.setDuration(LayoutTransition.DISAPPEARING, moveDuration);
        transition.setStartDelay(LayoutTransition.CHANGE_APPEARING, 0L);
        transition.setStartDelay(LayoutTransition.APPEARING, 0L);
        transition.setStartDelay(LayoutTransition.DISAPPEARING, 0L);
        transition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0L);

        setLayoutTransition(transition);
    }

    /**
     * Runs only while attached and not already running (state 2). It cancels pending ticks, then
     * restarts from index 0 with a 300 ms first tick, shorter than stopDelay, so a new list shows
     * quickly.
     */
    private void scheduleScroll() {
        if (!attached) {
            return;
        }
        if (state == 2) { // 如果是第一次调度，状态不是2
            return;
        }
        if (handler == null) {
            handler = new DanmuHandler(this);
        } else {
            handler.removeMessages(MSG_COLLAPSE);
        }
        if (isQueueEmpty()) {
            return;
        }
        state = 2;
        nextIndex = 0;
        Message newMsg = handler.obtainMessage();
        newMsg.what = MSG_COLLAPSE;
        handler.sendMessageDelayed(newMsg, 300);
    }

    // 是否可见，根据位置和滚动位置判断
    private boolean isInViewport() {
        return !scrolling && scrollTop == itemPosition;
    }

    /**
     * Has an effect only while running. It cancels queued ticks and marks the cycle stopped.
     */
    public void pause() {
        if (state == 2 && handler != null) {
            state = 1;
            handler.removeMessages(MSG_COLLAPSE);
        }
    }

    /**
     * ACTION_DOWN and ACTION_MOVE pause the rotation. Nothing here resumes it; that comes through
     * comment or scroll callbacks.
     */
    public void handleTouch(MotionEvent event) {
        lastTouchAction = event.getAction();
        if (event.getAction() == MotionEvent.ACTION_DOWN
                || event.getAction() == MotionEvent.ACTION_MOVE) {
            // 暂停滚动
            pause();
        }
    }

    /**
     * Shows a newly posted comment at once. The model is queued, its row is cached under cmtId so
     * obtainNextView reuses it, and it is appended to video.danmuModels so it survives a rebind.
     * The bottom row is removed at the cap, then fillUntil brings the new row to the top. A video
     * must already be bound.
     */
    public void addDanmu(DanmuModel danmuModel) {
        danmuQueue.add(danmuModel);
        DanmuItemView view = createItemView(danmuModel);
        // 先设为出入动画，等消失才替换
        int addY = getHeight() + view.getStaticLayoutHeight();
        getLayoutTransition().setAnimator(LayoutTransition.DISAPPEARING, createSlideInAnimator(addY));
        if (getChildCount() >= Math.min(4, danmuQueue.size())) {
            // 删除最后一个
            removeViewAt(getChildCount() - 1);
        }
        viewCache.put(danmuModel.cmtId, view);
        if (video.danmuModels == null) {
            video.danmuModels = new ArrayList<>();
        }
        video.danmuModels.add(danmuModel);
        onContentChanged(this);
        fillUntil(danmuModel);
    }

    private void onContentChanged(DanmuView danmuView) {

    }

    /**
     * Only stores the video and source tag. The caller decides when to call requestDanmus or
     * setDanmuList.
     */
    public void bindVideo(SmallVideoItem.ResultBean video, String from) {
        this.video = video;
        this.sourceTag = from;
    }

    /**
     * If the rotation is already running, scheduleScroll returns early, and the running cycle
     * simply continues over the new queue contents.
     */
    public void setDanmuList(List<DanmuModel> danmuModelList) {
        replaceModels(danmuModelList);
        scheduleScroll();
    }

    /**
     * Forces a clean restart: pending ticks are cancelled and the state is set to stopped. If the
     * current player is not set to play when ready, it stays stopped. Otherwise the first tick
     * follows after stopDelay, and nextIndex is kept rather than reset.
     */
    public void resume() {
        if (handler == null) {
            handler = new DanmuHandler(this);
        } else if (state == 2) {
            handler.removeMessages(MSG_COLLAPSE);
            state = 1;
        }
        IPlayUI currentPlayUI = MediaManager.getInstance().getCurrentUi();
        if (currentPlayUI != null && !currentPlayUI.getPlayWhenReady()) {
            return;
        }
        if (state == 1 && !isQueueEmpty()) {
            state = 2;
            handler.sendEmptyMessageDelayed(MSG_COLLAPSE, stopDelay);
        }
    }

    /**
     * Only a comment currently shown as a row is removed; a queued but hidden one stays. An empty
     * cmtId matches nothing. The row disappears without animation and is also dropped from the
     * queue, the video's list and the view cache.
     */
    public void removeDanmu(DanmuModel danmuModel) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            DanmuItemView itemView = (DanmuItemView) getChildAt(i);
            if (TextUtils.isEmpty(danmuModel.cmtId)) {
                continue;
            }
            if (itemView.getDanmuModel() == null) {
                continue;
            }
            if (danmuModel.cmtId.equals(itemView.getDanmuModel().cmtId)) {
                getLayoutTransition().setAnimator(LayoutTransition.DISAPPEARING, null);
                removeView(itemView);
                danmuQueue.remove(itemView.getDanmuModel());
                video.danmuModels.remove(danmuModel);
                viewCache.remove(danmuModel.cmtId);
                break;
            }
        }
        onContentChanged(this);
    }

    /**
     * Clears models and cached rows and cancels ticks. It posts MSG_DESTROY so the rows are
     * removed on a later loop pass, then drops the handler so the next start creates a fresh one.
     */
    public void release() {
        if (danmuQueue != null) {
            danmuQueue.clear();
        }
        if (viewCache != null) {
            viewCache.clear();
        }
        if (handler != null) {
            handler.removeMessages(MSG_COLLAPSE);
            handler.sendEmptyMessage(MSG_DESTROY);
        }
        handler = null;
    }

    /**
     * Acts only while stopped and with a video bound. With no cached models it loads them, unless
     * isAuthMode is 1, which blocks creating a loader. Cached models not yet shown are displayed
     * directly. Models already shown are reloaded when a loader exists; otherwise the cached list
     * is shown again. Loaded results arrive later through onMessageEvent.
     */
    public void requestDanmus() {
        if (state != 1) {
            return;
        }
        if (video == null) {
            return;
        }
        if (video.danmuModels == null || video.danmuModels.isEmpty()) {
            if (danmuLoader == null && video.isAuthMode != 1) {
                danmuLoader = new DanmuLoader();
            }
            if (danmuLoader == null) {
                return;
            }
            danmuLoader.loadDanmu(video);
            return;
        }
        if (isDanmuShown(video)) {
            if (danmuLoader == null && video.isAuthMode != 1) {
                danmuLoader = new DanmuLoader();
            }
            if (danmuLoader == null) {
                setDanmuList(video.danmuModels);
                return;
            }
        } else {
            setDanmuList(video.danmuModels);
            return;
        }
        danmuLoader.loadDanmu(video);
    }

    /**
     * False when the view is not inside a VideoTabView.
     */
    public boolean isVideoTabVisible() {
        VideoTabView videoTabView = getVideoTabView();
        if (videoTabView != null) {
            return videoTabView.isPageActive();
        }
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A recycled view starts stopped, at index 0 and with an empty queue. Models must be set
        // again after attaching.
        nextIndex = 0;
        state = 1;
        danmuQueue.clear();
        // Must be matched by the unregister in onDetachedFromWindow, because EventBus throws when
        // the same subscriber registers twice.
        EventBus.getDefault().register(this);
        attached = true;

        if (getCommentController() != null) {
            if (video != null) {
                // Setting isAuthMode to 2 or 3 here, never 1, lets requestDanmus create a loader
                // for this video.
                if (CommentTextUtils.isOwnComment(video)) {
                    video.isAuthMode = 2;
                } else {
                    video.isAuthMode = 3;
                }
            }
            // The previous callback is removed before a new one is added, so repeated attaches do
            // not stack listeners.
            getCommentController().removeCallback(commentListener);
            getCommentController().addCallback(commentListener = new CommentDialogManager.CommentCallback() {
                @Override
                public void onPause() {
                    pause();
                }

                @Override
                public void onResume() {
                    resume();
                }
            });
            if (getCommentController().getPanel() != null) {
                CommentDialogHelper panel = getCommentController().getPanel();
                panel.removeListener(commentStateListener);
                panel.addListener(commentStateListener = new CommentDialogHelper.ShowDismissListener() {

                    @Override
                    public void onShown() {
                        pause();
                    }

                    @Override
                    public void onDismissed() {
                        // The panel can be dismissed while the controller still reports itself
                        // showing; the rotation resumes only when it is fully closed.
                        if (getCommentController() == null) {
                            return;
                        }
                        if (getCommentController().isShowing()) {
                            return;
                        }
                        resume();
                    }
                });
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        release();

        if (getCommentController() != null) {
            getCommentController().removeCallback(commentListener);
            if (getCommentController().getPanel() != null) {
                CommentDialogHelper panel = getCommentController().getPanel();
                panel.removeListener(commentStateListener);
            }
        }

        attached = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DanmuCommentInfo event) {
        if (!attached) {
            return;
        }
        if (event.viewModel == null) {
            if (video.danmuModels != null && !video.danmuModels.isEmpty()) {
                if (!isCurrentVideo(video.danmuModels.get(0).id)) {
                    return;
                }
                setDanmuList(video.danmuModels);
            }
        } else {
            if (!isCurrentVideo(event.commentId)) {
                return;
            }
            CommentViewModel viewModel = event.viewModel;
            if (event.enabled) {
                DanmuModel model = new DanmuModel();
                model.cmtId = event.text;
                removeDanmu(model);
            } else {
                if (viewModel.comment != null) {
                    DanmuModel model = new DanmuModel();
                    model.danmuType = "2";
                    model.replyCount = viewModel.comment.getReplyCnt();
                    model.cmtId = viewModel.comment.getCmtId();
                    if (viewModel.comment.getUser() != null) {
                        model.avatar = viewModel.comment.getUser().getHeadUrl();
                    }
                    model.id = event.commentId;
                    model.text = viewModel.comment.getContent();
                    model.isAuthor = viewModel.comment.isAuthor();
                    addDanmu(model);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrollEvent(StateChangeEvent event) {
        if (event.isActive) {
            scrolling = true;
            pause();
            return;
        }
        scrolling = false;
        scrollTop = event.count;
        if (isInViewport()) {
            resume();
        }
    }

    /**
     * This is compared with the scroll position from StateChangeEvent to tell whether this item is
     * the one on screen.
     */
    public void setItemViewPosition(int position) {
        this.itemPosition = position;
    }

    public void setMoveSpeed(long moveSpeed) {
        this.moveDuration = moveSpeed;
    }

    /**
     * Takes effect from the next scheduled tick.
     */
    public void setStopSpeed(long stopSpeed) {
        this.stopDelay = stopSpeed;
    }
}
