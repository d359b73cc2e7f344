/*
 * Static helpers the tests use to act on screens and read them back. They find views from an
 * activity's decor view or a dialog's window, click, type, and read text, errors, toasts, the next
 * started screen and list rows. Helpers that trigger work idle the main looper through Seed.idle,
 * so database callbacks and posted tasks have run before the caller looks.
 */
package com.meltalia.lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Small helpers for driving screens and dialogs as a person would. */
public final class Ui {

    private Ui() {
    }

    /**
     * Sets the text directly with no key events; the view must be a TextView.
     */
    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    public static void click(View root, int id) {
        // performClick runs the listener synchronously; the idle then delivers database callbacks
        // or posted work it caused.
        root.findViewById(id).performClick();
        Seed.idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    public static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    /**
     * Root view of the most recently created dialog, which may already be dismissed, or null when
     * none exists.
     */
    public static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : dialog.getWindow().getDecorView();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static boolean toasted(String text) {
        return ShadowToast.showedToast(text);
    }

    public static CharSequence error(Activity activity, int id) {
        return error(activity.getWindow().getDecorView(), id);
    }

    public static CharSequence error(View root, int id) {
        return ((TextView) root.findViewById(id)).getError();
    }

    /** The class name of the next screen the activity started, or null. */
    public static String next(Activity activity) {
        // Each call consumes one started intent, so repeated calls walk the screens in start
        // order; an intent without an explicit component yields null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** The view of a list row, after laying the list out as the screen would and reading its data. */
    public static View row(View root, int recyclerId, int position) {
        RecyclerView list = root.findViewById(recyclerId);
        // A fixed exact size gives rows bounds to lay out in; positions that don't fit in that
        // height get no holder and return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        Seed.idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The code the phone sign-in stand-in logged as sent. */
    public static String sentCode() {
        // Keeps the last message logged under the FirebaseAuth tag and returns its final six
        // characters, so at least one entry must exist.
        String message = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAuth")) {
            message = item.msg;
        }
        return message.substring(message.length() - 6);
    }
}
