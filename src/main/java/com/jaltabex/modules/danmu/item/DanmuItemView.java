/*
 * Shows one danmu entry as a bubble with an avatar, an author marker and the comment text, with
 * any reply count added as a coloured tail. bind fills the views and measures the text with a
 * StaticLayout at a fixed 250dp width, which places the triangle and gives the reported height. It
 * then registers a global layout listener that rewrites the shown text once a real layout exists.
 * A click sends a tracking event with the data from setReportInfo, then passes the bound position
 * and model to the listener.
 */
package com.jaltabex.modules.danmu.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.image.ImageLoader;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.comment.func.CommentTextUtils;
import com.jaltabex.modules.danmu.DanmuClickListener;
import com.jaltabex.modules.danmu.model.DanmuModel;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.utils.DisplayUtils;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.ui.text.RichTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DanmuItemView extends FrameLayout {

    /**
     * adjustTextLayout uses this to find a bracketed tag in truncated text; when one matches and
     * the text does not end in "]...", the text is cut back to its last '['.
     */
    private static Pattern tagPattern = Pattern.compile("\\[[\\u4e00-\\u9fa5&&\\w\\-]+...");

    private ViewGroup rootView;
    private ImageView avatarView;
    private ImageView coverView;
    private RichTextView commentView;
    private LinearLayout commentLayout;
    private ImageView triangleView;
    private DanmuModel danmu;
    private String contentId;
    /**
     * Only its length is used, as extra room subtracted when the last line is truncated.
     */
    private String replySuffix = "条回复";
    /**
     * Ends the reply suffix; adjustTextLayout looks for a literal ">" to find it.
     */
    private String arrowSymbol = ">";
    private DanmuClickListener clickListener;
    private int position;
    /**
     * Measured in bind and read by the layout listener and getStaticLayoutHeight, so both need a
     * prior bind.
     */
    private StaticLayout staticLayout;
    private SmallVideoItem.ResultBean videoResult;
    private String reportSource;
    /**
     * Kept so the next adjustTextLayout call can unregister the previous listener before adding a
     * new one.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public DanmuItemView(@NonNull Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), ModuleResources.LayoutRes.videosdk_danmu_item_view, this);
        rootView = findViewById(ModuleResources.IdRes2.root);
        avatarView = findViewById(ModuleResources.IdRes2.avatar);
        coverView = findViewById(ModuleResources.IdRes2.cover);
        commentView = findViewById(ModuleResources.IdRes2.comment);
        commentLayout = findViewById(ModuleResources.IdRes2.comment_ll);
        triangleView = findViewById(ModuleResources.IdRes2.tri);
        // Tracking and the callback both run only when a click listener is set.
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    EventTracker.trackVideo("dou_video_barrage", videoResult, reportSource);
                    clickListener.onDanmuClick(position, danmu);
                }
            }
        });
    }

    /**
     * Colours the text before the last occurrence of suffix with the content colour, and from
     * there to the end with the tail colour. With an empty suffix, lastIndexOf returns the text
     * length, so the whole text gets the content colour and the tail span is empty.
     */
    private void applySpanColors(RichTextView commentView, String suffix) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(commentView.getText());
        ForegroundColorSpan colorTxt = new ForegroundColorSpan(getResources().getColor(ModuleResources.ColorRes.videosdk_danmu_content));
        ssb.setSpan(colorTxt, 0, commentView.getText().toString().lastIndexOf(suffix), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan color = new ForegroundColorSpan(getResources().getColor(ModuleResources.ColorRes.videosdk_danmu_tail));
        ssb.setSpan(color, commentView.getText().toString().lastIndexOf(suffix),
                commentView.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        commentView.setEmojiText(ssb);
    }

    public void bind(int position, DanmuModel model) {
        this.position = position;
        this.danmu = model;
        this.contentId = model.id;
        if (TextUtils.isEmpty(model.avatar)) {
            avatarView.setImageResource(ModuleResources.DrawableRes.videosdk_danmu_default_head);
        } else {
            ImageLoader.loadCircle(getContext(), model.avatar, avatarView, ModuleResources.DrawableRes.videosdk_danmu_default_head);
        }

        String suffix = "";
        // With 12 replies the suffix is "  | 12条回复 >"; with no replies it stays empty.
        if (model.replyCount > 0) {
            suffix = "  | " + model.replyCount + "条回复 " + arrowSymbol;
        }

        // model.text must be non-null because toString is called on it.
        String text = model.text.toString();
        commentView.setEmojiText(text + suffix);

        // Runs after setEmojiText because it reads the text back from the view.
        applySpanColors(commentView, suffix);

        // Measures the wrap at 250dp minus the comment view's horizontal padding, whatever the
        // view's actual width is.
        staticLayout = new StaticLayout(commentView.getText().toString(), commentView.getPaint(),
                DisplayUtils.dpToPx(getContext(), 250) - commentView.getPaddingLeft() - commentView.getPaddingRight(),
                Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
        // The triangle's top margin is half the measured height for one line and a quarter
        // otherwise; for example, a two-line height of 60 gives 15.
        if (staticLayout.getLineCount() == 1) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) triangleView.getLayoutParams();
            layoutParams.setMargins(0, staticLayout.getHeight() / 2, 0, 0);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) triangleView.getLayoutParams();
            layoutParams.setMargins(0, staticLayout.getHeight() / 4, 0, 0);
        }

        commentView.setBackgroundResource(ModuleResources.DrawableRes.videosdk_danmu_1line_shape);

        if (model.isAuthor) {
            coverView.setImageDrawable(getResources().getDrawable(ModuleResources.DrawableRes.videosdk_danmu_author_icon));
        } else {
            coverView.setImageDrawable(null);
        }

        // Called last because the listener reads staticLayout and danmu, which are set above.
        adjustTextLayout(commentView, suffix);
    }

    /**
     * Must be set before a click for the tracking event to carry this data.
     */
    public void setReportInfo(SmallVideoItem.ResultBean videoResult, String reportSource) {
        this.videoResult = videoResult;
        this.reportSource = reportSource;
    }

    /**
     * Reworks line breaks or truncation once a real layout exists. The listener stays registered
     * until the next bind, but the isRun flag ends its work after the first layout that has two or
     * more lines.
     */
    public void adjustTextLayout(final RichTextView textView, final String suffix) {
        final ViewTreeObserver vto = textView.getViewTreeObserver();
        // Removing the old listener keeps repeated binds from stacking listeners on the same
        // observer.
        if (layoutListener != null) {
            vto.removeGlobalOnLayoutListener(layoutListener);
        }
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Per-listener flag; once cleared, later layout passes are ignored.
            boolean isRun = true;

            @Override
            public void onGlobalLayout() {
                if (!isRun) {
                    return;
                }
                Layout localLayout = textView.getLayout();
                // The layout is null before the first layout pass, so the listener waits for a
                // later one.
                if (localLayout != null) {
                    int linecount = localLayout.getLineCount();

                    // A single line needs no rework, and isRun stays set, so later layouts are
                    // checked again.
                    if (linecount < 2) {
                        return;
                    }

                    String showText = textView.getText().toString();

                    if (localLayout.getEllipsisCount(linecount - 1) == 0) {
                        // Move the reply suffix to its own line when it starts on the first line
                        if (showText.lastIndexOf(">") > localLayout.getLineEnd(0)) {
                            // For example, if the first line ends at 20 and the suffix starts at
                            // 15, head is chars 0–14 and the suffix goes onto a new line; if the
                            // suffix starts after 20, nothing changes.
                            int lastIdex = showText.lastIndexOf(suffix);
                            if (lastIdex > localLayout.getLineEnd(0)) {
                            } else {
                                String head = showText.substring(0, lastIdex);
                                String last = showText.substring(lastIdex);
                                showText = head.concat("\n") + last;
                                LogUtils.errorTagged("test", "showText1=" + showText);
                                // isRun is cleared later in this call, so the new layout this text
                                // triggers is not reworked.
                                textView.setEmojiText(showText);
                            }
                        }
                    } else {
                        // Truncate the text so that the reply suffix stays visible after the ellipsis
                        int lastLineStart = localLayout.getEllipsisStart(linecount - 1) - suffix.length() - replySuffix.length();
                        // The count of last-line characters to keep is the ellipsis start minus
                        // the suffix and replySuffix lengths, floored at 0; for example, 30 - 11 -
                        // 3 = 16.
                        lastLineStart = lastLineStart < 0 ? 0 : lastLineStart;
                        // Keeps the whole first line plus lastLineStart more characters, then
                        // appends "..." and the suffix.
                        showText = showText.substring(0, localLayout.getLineEnd(0) + lastLineStart).concat("..." + suffix);

                        Matcher matcher = tagPattern.matcher(showText);
                        if (matcher.find() && !showText.endsWith("]...")) {
                            int startIndex = showText.lastIndexOf("[");
                            // A '[' at index 0 is left alone, so the text is never cut down to
                            // only the suffix.
                            if (startIndex > 0) {
                                showText = showText.substring(0, startIndex).concat("..." + suffix);
                            }
                        }

                        textView.setEmojiText(showText);
                    }
                    // Adds the arrow image only when there are replies; it gets a 1dp offset when
                    // the measured text is one line and 0 otherwise.
                    if (danmu.replyCount > 0) {
                        if (staticLayout.getLineCount() == 1) {
                            CommentTextUtils.appendDanmuSpan(getContext(), commentView, ModuleResources.DrawableRes.videosdk_danmu_arrow_right, DisplayUtils.dpToPx(getContext(), 1));
                        } else {
                            CommentTextUtils.appendDanmuSpan(getContext(), commentView, ModuleResources.DrawableRes.videosdk_danmu_arrow_right, 0);
                        }
                    }
                    // Reached only when a layout of two or more lines was handled, which ends this
                    // listener's work.
                    isRun = false;
                }
            }
        };
        vto.addOnGlobalLayoutListener(layoutListener);
    }


    public String getContentId() {
        return contentId;
    }

    public DanmuModel getDanmuModel() {
        return danmu;
    }

    /**
     * Uses the measured height plus vertical padding; it fails if called before bind, because
     * staticLayout is still null.
     */
    public int getStaticLayoutHeight() {
        return staticLayout.getHeight() + commentView.getPaddingTop() + commentView.getPaddingBottom();
    }

    public void setOnDanmuClickListener(DanmuClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
