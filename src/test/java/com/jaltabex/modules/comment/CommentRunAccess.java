/*
 * Wraps one CommentRun so tests in other packages can use its package-private helpers. Each method
 * looks the user up by uid in the backend store and delegates, so open must run before menu, which
 * needs the dialog that open sets.
 */
package com.jaltabex.modules.comment;

import com.google.gson.JsonObject;
import com.jaltabex.modules.account.AccountHost;

/** The comment tests' helper for the tests of other packages (reports). */
public final class CommentRunAccess {
    private final CommentRun run = new CommentRun();

    public AccountHost app() {
        return run.app;
    }

    public JsonObject seed(String videoId, String uid, String text, long ago) {
        // The empty replyTo makes CommentRun.seed store a top-level comment whose id takes the
        // "ct" prefix rather than "rt".
        return CommentRun.seed(videoId, CommentRun.user(uid), text, "", ago);
    }

    public void open(String uid) {
        run.open(CommentRun.user(uid));
    }

    public void menu(String rowText, String item) {
        run.menu(rowText, item);
    }
}
