/*
 * Emoji panel under a comment field, switching between the soft keyboard and a seven-column grid.
 * Each time the grid is shown, the key list is rebuilt from the usage record, most used first,
 * then every other emoji once. The adapter draws from that list and the click handler reads the
 * tapped key from it by position, so the two must see the same list. A tap inserts the key into
 * the field set by setEditTextSmile, records its use and saves the record at once.
 */
package com.jaltabex.utils.ui.text.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltabex.utils.KeyboardUtils;
import com.jaltabex.utils.ui.text.RichEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Emoji panel under a comment field. It switches between the soft keyboard and a grid of the
 * emojis (most recently used first); a tapped emoji goes into the field and its use is recorded.
 */
public class EmojiLayout extends LinearLayout {
    private final GridView emojiBar;
    /**
     * Shared by the adapter and the click handler, so a position in the grid is an index here.
     */
    private final List<String> keys = new ArrayList<>();
    /**
     * May be null; the panel then still records taps and switches visibility, without touching a
     * field.
     */
    private RichEditText editText;

    public EmojiLayout(Context context) {
        this(context, null);
    }

    public EmojiLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        emojiBar = new GridView(context);
        emojiBar.setNumColumns(7);
        emojiBar.setGravity(Gravity.CENTER);
        emojiBar.setAdapter(new EmojiAdapter());
        emojiBar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position in the grid is the index into the key list built by reloadKeys.
                String key = keys.get(position);
                if (editText != null) {
                    editText.insertEmoji(key);
                }
                // Use is recorded and saved on every tap, so the order is kept across restarts.
                EmojiManager.recordUsage(key);
                EmojiManager.saveEmojiFile();
            }
        });
        // Starts hidden, with no keys until the panel is first shown.
        emojiBar.setVisibility(GONE);
        // Fixed 220dp height, full width.
        addView(emojiBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(220)));
    }

    private int dp(float dp) {
        // Rounded to the nearest pixel; at density 1.5, 44dp gives 66px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setEditTextSmile(RichEditText editText) {
        this.editText = editText;
    }

    public RichEditText getEditTextEmoji() {
        return editText;
    }

    public View getEmojiBar() {
        return emojiBar;
    }

    /**
     * Hides the keyboard and shows the emoji grid.
     */
    public void showEmojiPanel() {
        if (editText != null) {
            // Hides the keyboard first so it and the grid are not both on screen.
            KeyboardUtils.hideKeyboardNow(getContext(), editText);
        }
        // Rebuilt on every show, so the order reflects emojis used since the last time.
        reloadKeys();
        emojiBar.setVisibility(VISIBLE);
    }

    /**
     * Hides the emoji grid and shows the keyboard for the field.
     */
    public void showKeyboardPanel() {
        emojiBar.setVisibility(GONE);
        if (editText != null) {
            // Shows the keyboard for the field after the grid is hidden; without a field only the
            // grid is hidden.
            KeyboardUtils.showKeyboard(getContext(), editText, null, false);
        }
    }

    public void hidePanels() {
        emojiBar.setVisibility(GONE);
    }

    private void reloadKeys() {
        keys.clear();
        // Used emojis come first, in the order the usage record gives.
        for (Map.Entry<String, Long> entry : EmojiManager.getSortedUsage()) {
            keys.add(entry.getKey());
        }
        for (String key : EmojiManager.getEmojiKeys()) {
            // Every other known emoji follows once; with usage [b, a] and keys [a, b, c] the list
            // is [b, a, c].
            if (!keys.contains(key)) {
                keys.add(key);
            }
        }
        ((BaseAdapter) emojiBar.getAdapter()).notifyDataSetChanged();
    }

    private class EmojiAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return keys.size();
        }

        @Override
        public Object getItem(int position) {
            return keys.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String key = keys.get(position);
            int resId = EmojiManager.findDrawableId(key);
            // A drawable id above 0 shows the image; otherwise the key is shown as small text.
            if (resId > 0) {
                // A recycled view is reused only when it is the kind needed; an image cell is
                // never turned into a text cell.
                ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                int pad = dp(6);
                image.setPadding(pad, pad, pad, pad);
                image.setLayoutParams(new GridView.LayoutParams(dp(44), dp(44)));
                image.setImageResource(resId);
                image.setContentDescription(key);
                return image;
            }
            TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            text.setGravity(Gravity.CENTER);
            text.setLayoutParams(new GridView.LayoutParams(dp(44), dp(44)));
            text.setText(key);
            return text;
        }
    }
}
