/*
 * Shows three kinds of feedback from one Context: a centered long toast with custom text, a
 * one-button alert with a title and message, and a full-screen transparent loading dialog that is
 * switched on and off. The loading dialog is built once in the constructor, and every toggle
 * reuses it. A shared closed flag is set when the owning activity is destroyed, and from then on
 * the toggle does nothing. The toast and the alert build new views on each call and keep nothing
 * on the object.
 */
package com.melrotix.customcontrol;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braririx.melrotix.R;

public class CustomDialog {
    /**
     * Every method uses this context to inflate layouts and to create the toast and dialogs. When
     * it is an Activity, the loading dialog is tied to that activity's lifecycle.
     */
    Context context;
    Dialog dialog_loading;
    /**
     * Set true only by the destroy callback. It stays false for the object's whole life when the
     * context is not an Activity.
     */
    boolean closed;

    public CustomDialog(Context context) {
        this.context = context;
        dialog_loading = new Dialog(context);
        // Must come before setContentView, because Android throws if a window feature is requested
        // after content is added.
        dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the back key cannot close it; only another loading_dialog call, or its
        // activity being destroyed, does.
        dialog_loading.setCancelable(false);
        dialog_loading.setContentView(R.layout.dialog_loading);

        Window window = dialog_loading.getWindow();
        // Stretches the dialog window to fill the screen, so its layout can cover the whole
        // display.
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // With no dim, the screen behind keeps its full brightness while loading shows.
        dialog_loading.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Only the layout's own views show over the screen.
        dialog_loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The loading dialog closes with its activity, as on rotation, so its window does not
        // leak, and a task that finishes later no longer shows or dismisses it.
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            // Callbacks registered on the Application fire for all of its activities, so the
            // identity check below picks out this one.
            activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityDestroyed(Activity destroyed) {
                    if (destroyed == activity) {
                        // Unregistering stops the Application from holding this callback, and
                        // through it this object, after the activity is gone.
                        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                        // Setting closed before dismissing means any later loading_dialog call
                        // returns at once instead of reshowing a dialog whose activity is
                        // destroyed.
                        closed = true;
                        dialog_loading.dismiss();
                    }
                }

                @Override
                public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity a) {
                }

                @Override
                public void onActivityResumed(Activity a) {
                }

                @Override
                public void onActivityPaused(Activity a) {
                }

                @Override
                public void onActivityStopped(Activity a) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                }
            });
        }
    }

    /**
     * Inflates custom_toast with no parent because the toast hosts the view itself. It then shows
     * the message at screen center for the long duration.
     */
    public void showCustomDilog(String message) {
        View toastRoot = LayoutInflater.from(context).inflate(
                R.layout.custom_toast, null);
        TextView txt_message = (TextView) toastRoot
                .findViewById(R.id.txt_message);
        txt_message.setText(message);

        Toast toast = new Toast(context);
        toast.setView(toastRoot);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Each call makes a new untitled dialog from alert_layout, fills in the title and message, and
     * dismisses it when OK is tapped. No reference is kept, so several alerts can stack.
     */
    public void showCustomAlert(String tittle, String message) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_layout);
        dialog.show();
        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);

        TextView txt_title = (TextView) dialog.findViewById(R.id.txt_title);

        txt_title.setText(tittle);

        TextView txt_message = (TextView) dialog.findViewById(R.id.txt_message);
        txt_message.setText(message);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Each call flips the shown state, so every call that shows the dialog needs a matching call
     * to hide it. Once its activity is destroyed, calls do nothing.
     */
    public void loading_dialog() {
        if (closed)
            return;
        // Example: starting hidden, the first call shows the dialog, the second hides it, and the
        // third shows it again.
        if (dialog_loading.isShowing())
            dialog_loading.dismiss();
        else
            dialog_loading.show();
    }

}
