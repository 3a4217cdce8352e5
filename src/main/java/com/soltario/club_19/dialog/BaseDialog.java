package com.soltario.club_19.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import com.soltario.club_19.utils.LogFactory;

import org.slf4j.Logger;

/**
 * Base dialog that only shows, dismisses or cancels while its owner activity is still valid
 */
public abstract class BaseDialog extends Dialog {

    /**
     * getClass() gives the runtime class, so each subclass logs under its own name.
     */
    protected final Logger LOG = LogFactory.getLogger(getClass());


    /**
     * Creates a new instance of BaseDialog
     *
     * @param context
     * Context under which to display dialog. The activity of this context, if any,
     * becomes the owner activity of the dialog
     */
    protected BaseDialog(Context context) {
        super(context);
        // Owner is set only if an activity is found by unwrapping; with none, show, dismiss and
        // cancel all stay no-ops unless an owner is set later.
        resolveOwnerActivity(context);
    }

    /**
     * Creates a new instance of BaseDialog
     *
     * @param context
     * Context under which to display dialog. The activity of this context, if any,
     * becomes the owner activity of the dialog
     * @param theme
     * Theme for this dialog
     */
    protected BaseDialog(Context context, int theme) {
        super(context, theme);
        resolveOwnerActivity(context);
    }

    /**
     * Creates a new instance of BaseDialog
     *
     * @param context
     * Context under which to display dialog. The activity of this context, if any,
     * becomes the owner activity of the dialog
     * @param cancelable
     * Whether the dialog can be cancelled
     * @param cancelListener
     * Callback to invoke when dialog is cancelled
     */
    protected BaseDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        resolveOwnerActivity(context);
    }


    /**
     * Dismisses only while the owner activity is valid; failures are logged.
     * @see android.app.Dialog#dismiss()
     */
    @Override
    public void dismiss() {
        // Dismiss is skipped once the owner is finishing. Framework exceptions are logged and
        // swallowed, so callers never see them.
        if (isActivityValid(getOwnerActivity())) {
            try {
                super.dismiss();
            }
            catch (Exception e) {
                LOG.error("dismiss dialog fail", e);
            }
        }
    }


    /**
     * Override the cancel method to check owner activity property. The dialog will only be cancelled if the
     * owner activity is valid.
     */
    @Override
    public void cancel() {
        // Unlike dismiss, exceptions thrown here reach the caller.
        if (isActivityValid(getOwnerActivity())) {
            super.cancel();
        }
    }


    /**
     * Override the show method to check owner activity property. The dialog will only be shown if the
     * owner activity is valid.
     */
    @Override
    public void show() {
        if (isActivityValid(getOwnerActivity())) {
            super.show();
        }
    }


    /** Resolve owner activity from the given context, then will set it to {@link Dialog#setOwnerActivity(Activity)} */
    private void resolveOwnerActivity(Context context) {
        Activity activity = getAssociatedActivity(context);
        if (activity != null)
            setOwnerActivity(activity);
    }


    /** @return True if the given activity is valid (not null and not finishing) */
    public static boolean isActivityValid(Activity activity) {
        // Only finishing is checked; a null owner counts as invalid.
        return (activity != null) && !activity.isFinishing();
    }


    /** Get the associated activity from the given context by unwrapping {@link ContextWrapper}s; null if none */
    public static Activity getAssociatedActivity(Context context) {
        Activity activity = null;

        // The loop ends as soon as an activity is found or the chain runs out. For example, a
        // ContextThemeWrapper around an activity resolves after one unwrap.
        while ((activity == null) && (context != null)) {
            if (context instanceof Activity) {
                activity = (Activity) context;
            } else if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                // A context that is neither an activity nor a wrapper ends the search with null.
                context = null;
            }
        }

        return activity;
    }

}
