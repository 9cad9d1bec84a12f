/*
 * Hides the soft keyboard for an activity, dialog or view, and shows it for an edit text after
 * focusing it. Hiding needs only a window token, so each hide path picks a view of the window and
 * ends in hideKeyboardNow. Showing posts the request to the edit text's message queue and then
 * tells the optional callback.
 */
package com.jaltabex.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows and hides the soft keyboard.
 */
public class KeyboardUtils {

    /**
     * Told once the keyboard has been asked to show for the edit text.
     */
    public interface KeyboardCallback {
        void onKeyboardShown();
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        hideFromWindow(activity, activity.getWindow());
    }

    public static void hideKeyboard(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        hideFromWindow(dialog.getContext(), dialog.getWindow());
    }

    private static void hideFromWindow(Context context, Window window) {
        if (window == null) {
            return;
        }
        // With nothing focused, the decor view supplies a token for the same window.
        View focus = window.getCurrentFocus();
        if (focus == null) {
            focus = window.getDecorView();
        }
        hideKeyboardNow(context, focus);
    }

    public static void hideKeyboardFromContext(Context context, View view) {
        hideKeyboardNow(context, view);
    }

    public static void hideKeyboardNow(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = imm(context);
        if (imm != null) {
            // Flags 0 sets no hide restriction, so the keyboard hides however it was shown.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Focuses the edit text and asks for the keyboard once the view is attached; forced requests
     * use SHOW_FORCED, the others SHOW_IMPLICIT.
     */
    public static void showKeyboard(final Context context, final EditText editText,
                                    final KeyboardCallback callback, final boolean forced) {
        if (context == null || editText == null) {
            return;
        }
        // The edit text is made focusable first because requestFocus has no effect on a view that
        // can't take focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // post defers the request to the view's message queue, so it runs after the focus change
        // and once the view is attached.
        editText.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = imm(context);
                if (imm != null) {
                    imm.showSoftInput(editText, forced ? InputMethodManager.SHOW_FORCED : InputMethodManager.SHOW_IMPLICIT);
                }
                // The callback runs even when no InputMethodManager was found.
                if (callback != null) {
                    callback.onKeyboardShown();
                }
            }
        });
    }
}
