/*
 * Builds and shows the app's modal dialogs in two styles: plain Dialog windows inflated from
 * layout resources, and AlertDialog.Builder dialogs with a bold custom title view. Each public
 * show method wires its buttons to a private handler that dismisses the dialog first and then
 * reports to one of the three callback interfaces; some cancel buttons only dismiss and report
 * nothing. Builder-based dialogs store their result in the static currentAlert, replacing the
 * previous one on every call. The number picker dialog shares two static fields with its handlers,
 * so two pickers open at once would overwrite each other's values. The permission dialogs lead to
 * openAppSettings, which opens the system app-details screen for a result.
 */
package app.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.vallelia.velbeno.R;

import app.documents.DocumentItemState;

/**
 * Declared abstract so it is not instantiated directly; every member is static and works only from
 * the arguments passed in and the static fields below.
 */
public abstract class DialogHelper {
    /**
     * Set by each AlertDialog.Builder-based show method to the dialog it just created, so it
     * refers to the most recent of those and never to the layout-based Dialog windows.
     */
    public static AlertDialog currentAlert;

    /**
     * Receives the confirmed picker values: first comes from the wheel limited to 0 to 11, second
     * from the wheel limited to 0 to 50.
     */
    public interface NumberSelectedListener {
        void onValuesSelected(int first, int second);
    }

    /**
     * Two-outcome callback for dialogs with two buttons; each button dismisses the dialog and then
     * calls one of these methods.
     */
    public interface ChoiceCallback {
        void onConfirm();

        void onCancel();
    }

    /**
     * Single-action callback, invoked after the dialog has been dismissed.
     */
    public interface SimpleCallback {
        void onConfirm();
    }

    // Latest values picked in the number picker dialog, reported on confirm
    private static int firstPickerValue;
    /**
     * Shared by every number picker dialog. Each dialog sets these fields to the values it
     * initially shows, and wheel change events update them.
     */
    private static int secondPickerValue;

    /**
     * Can't be closed by the back key or an outside touch, so pressing btnOk is the only way out
     * for the user, and that press runs the callback.
     */
    public static void showRegistrationCompleteDialog(Context context, SimpleCallback callback) {
        final Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        // A window feature must be requested before setContentView; Android throws if content has
        // already been added, so this line has to stay above the layout call in every dialog here.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_registration_complete);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        // findViewById returns null if the layout lacks btnOk, and the chained setOnClickListener
        // would then throw.
        dialog.findViewById(R.id.btnOk).setOnClickListener(v -> onRegistrationOk(dialog, callback, v));
        dialog.show();
    }

    /**
     * Dismisses before calling back, so if the callback opens another dialog or finishes the
     * activity, this one is no longer showing.
     */
    private static void onRegistrationOk(Dialog dialog, SimpleCallback callback, View v) {
        dialog.dismiss();
        callback.onConfirm();
    }

    /**
     * Agree dismisses and calls onConfirm, Cancel dismisses with no callback, and the underlined
     * link dismisses and opens the policy page in a browser without calling the callback.
     */
    public static void showPrivacyPolicyDialog(Context context, SimpleCallback callback) {
        final Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_registration_privacy_policy);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        TextView privacyLink = dialog.findViewById(R.id.textViewPrivacy);
        TextView agreeButton = dialog.findViewById(R.id.textViewAgree);
        TextView cancelButton = dialog.findViewById(R.id.textViewCancel);

        // ORs the underline flag into the existing paint flags, so flags already set by the layout
        // are kept.
        privacyLink.setPaintFlags(privacyLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onConfirm();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        privacyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // ACTION_VIEW with a web URI is resolved by the system; startActivity throws
                // ActivityNotFoundException if no installed app can handle it.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse("https://www.careers.example/en-in/privacy-policy"));
                context.startActivity(browserIntent);
            }
        });

        // Edits the window's live layout attributes before show(), replacing the CENTER gravity
        // set above; with TOP|LEFT gravity, x and y are pixel offsets from the top-left corner.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = 50;
        params.y = 200;
        dialog.show();
    }

    /**
     * Same fixed, non-cancelable frame as the other layout dialogs, with the caller's message
     * placed in sessionTxt before the dialog is shown.
     */
    public static void showSessionSuccessfulDialog(Context context, String message, SimpleCallback callback) {
        final Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_session_sucessful);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        TextView sessionMessage = dialog.findViewById(R.id.sessionTxt);
        sessionMessage.setText(message);

        dialog.findViewById(R.id.btnOk).setOnClickListener(v -> onSessionOk(dialog, callback, v));
        dialog.show();
    }

    /**
     * Builder dialog left cancelable by default, so the back key or an outside touch closes it
     * without any action. GOTO SETTINGS passes requestCode on to openAppSettings, so the caller
     * can match the result when the user returns.
     */
    public static void showPermissionsRequiredDialog(AppCompatActivity activity, final int requestCode) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // Custom title used by every builder dialog here: setTextSize(20) is in sp, the padding is
        // in pixels, and the content description adds the "Heading - " prefix that screen readers
        // announce.
        TextView textView = new TextView(activity);
        textView.setText("Need Permissions");
        textView.setContentDescription("Heading - " + "Need Permissions");
        textView.setPadding(48, 32, 48, 16);
        textView.setTextSize(20);
        textView.setTypeface(null, Typeface.BOLD);

        builder.setCustomTitle(textView);
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", (dialog, which) -> onGotoSettingsClicked(activity, requestCode, dialog, which));
        builder.setNegativeButton("Cancel", (dialog, which) -> onPermissionCancel(dialog, which));

        // Replaces whatever currentAlert held before, even if that dialog is still on screen.
        currentAlert = builder.create();
        if (!currentAlert.isShowing()) {
            currentAlert.show();
        }
    }

    /**
     * Same as showPermissionsRequiredDialog, but the body text comes from the caller and the same
     * GOTO SETTINGS / Cancel handling is wired to its own handlers.
     */
    public static void showPermissionsMessageDialog(AppCompatActivity activity, String message, final int requestCode) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        TextView textView = new TextView(activity);
        textView.setText("Need Permissions");
        textView.setContentDescription("Heading - " + "Need Permissions");
        textView.setPadding(48, 32, 48, 16);
        textView.setTextSize(20);
        textView.setTypeface(null, Typeface.BOLD);

        builder.setCustomTitle(textView);
        builder.setMessage(message);
        builder.setPositiveButton("GOTO SETTINGS", (dialog, which) -> onGotoSettingsFromMessage(activity, requestCode, dialog, which));
        builder.setNegativeButton("Cancel", (dialog, which) -> onPermissionMessageCancel(dialog, which));

        currentAlert = builder.create();
        if (!currentAlert.isShowing()) {
            currentAlert.show();
        }
    }

    /**
     * OK calls onConfirm and Cancel calls onCancel. Each call runs only after the dialog has been
     * dismissed.
     */
    public static void showSignatureDialog(Context context, ChoiceCallback callback) {
        final Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_signature);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        dialog.findViewById(R.id.btnOk).setOnClickListener(v -> onSignatureConfirm(dialog, callback, v));
        dialog.findViewById(R.id.btnCancel).setOnClickListener(v -> onSignatureCancel(dialog, callback, v));
        dialog.show();
    }

    /**
     * Not cancelable, so the OK button is the only way to close it, and closing it always reaches
     * callback.onConfirm.
     */
    public static void showMessageDialog(Context context, String title, String message, SimpleCallback callback) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        TextView textView = new TextView(context);
        textView.setText(title);
        textView.setContentDescription("Heading - " + title);
        textView.setPadding(48, 32, 48, 16);
        textView.setTextSize(20);
        textView.setTypeface(null, Typeface.BOLD);

        builder.setCustomTitle(textView);
        builder.setMessage(message);
        // With cancelable false, the back key and outside touches no longer close the dialog.
        builder.setCancelable(false);
        builder.setPositiveButton("OK", (dialog, which) -> onNoticeOk(callback, dialog, which));

        currentAlert = builder.create();
        if (!currentAlert.isShowing()) {
            currentAlert.show();
        }
    }

    private static void onNoticeOk(SimpleCallback callback, DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.onConfirm();
    }

    /**
     * Fixed-layout notice with one button. Outside touch and back are disabled, so btnOk is the
     * only exit.
     */
    public static void showEndTestDialog(Context context, SimpleCallback callback) {
        final Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_end_test);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        dialog.findViewById(R.id.btnOk).setOnClickListener(v -> onEndTestOk(dialog, callback, v));
        dialog.show();
    }

    private static void onEndTestOk(Dialog dialog, SimpleCallback callback, View v) {
        dialog.dismiss();
        callback.onConfirm();
    }

    /**
     * Positive handler for showCancelableMessageDialog.
     */
    private static void onNoticeOkWithCallback(SimpleCallback callback, DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.onConfirm();
    }

    /**
     * Dismisses without calling back, so the caller of showCancelableMessageDialog is not told
     * that the user cancelled.
     */
    private static void onNoticeCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The Holo light MinWidth theme gives the dialog a minimum width in place of wrap-content
     * sizing. In the shared layout, the tv_ok view becomes the "Update Later" button and tv_no
     * becomes "Update Now".
     */
    public static void showUpdateDialog(Context context, String version, ChoiceCallback callback) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_alert_dialog);
        // Dialog cancels on an outside touch only while it is cancelable, so this one call blocks
        // both the back key and outside touches.
        dialog.setCancelable(false);

        TextView body = dialog.findViewById(R.id.tv_message);
        TextView title = dialog.findViewById(R.id.tv_title);
        TextView neutral = dialog.findViewById(R.id.tv_ok);
        neutral.setText("Update Later");
        TextView ok = dialog.findViewById(R.id.tv_no);
        ok.setText("Update Now");
        title.setText("Update Available");
        // version is joined as given after a "v", so "2.1" shows as "v2.1" and null shows as
        // "vnull".
        body.setText("A new Version v" + version + " for the application is available. Please update the application for getting the latest features.");

        neutral.setOnClickListener(v -> onUpdateLaterClicked(dialog, callback, v));
        ok.setOnClickListener(v -> onUpdateNowClicked(dialog, callback, v));
        dialog.show();
    }

    /**
     * Uses the same layout as showUpdateDialog but keeps only one button. Since the dialog is not
     * cancelable, the user can leave it only through that button, which reports onConfirm.
     */
    public static void showMandatoryUpdateDialog(Context context, String version, SimpleCallback callback) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_alert_dialog);
        dialog.setCancelable(false);

        TextView body = dialog.findViewById(R.id.tv_message);
        TextView title = dialog.findViewById(R.id.tv_title);
        TextView updateNow = dialog.findViewById(R.id.tv_ok);
        updateNow.setText("Update Application");
        TextView no = dialog.findViewById(R.id.tv_no);
        // GONE also removes the view from the layout, so the remaining button takes up the freed
        // space instead of leaving a gap.
        no.setVisibility(View.GONE);
        title.setText("Mandatory Update Available");
        body.setText("A new Version v" + version + " for the application is available and it contains a critical fix. Please update to continue using the application.");

        updateNow.setOnClickListener(v -> onMandatoryUpdateOk(dialog, callback, v));
        dialog.show();
    }

    private static void onSessionOk(Dialog dialog, SimpleCallback callback, View v) {
        dialog.dismiss();
        callback.onConfirm();
    }

    /**
     * Handler for showGaldelixCompleteDialog's btnOk.
     */
    private static void onGaldelixOk(Dialog dialog, SimpleCallback callback, View v) {
        dialog.dismiss();
        callback.onConfirm();
    }

    private static void onSignatureConfirm(Dialog dialog, ChoiceCallback callback, View v) {
        dialog.dismiss();
        callback.onConfirm();
    }

    /**
     * Reports onCancel after the dialog is gone, the counterpart of onSignatureConfirm.
     */
    private static void onSignatureCancel(Dialog dialog, ChoiceCallback callback, View v) {
        dialog.dismiss();
        callback.onCancel();
    }

    private static void onRegistrationCompleteOk(Dialog dialog, SimpleCallback callback, View v) {
        dialog.dismiss();
        callback.onConfirm();
    }

    /**
     * Handlers for showDocumentInfoDialog: OK reports onConfirm, Cancel reports onCancel.
     */
    private static void onDocumentConfirm(Dialog dialog, ChoiceCallback callback, View v) {
        dialog.dismiss();
        callback.onConfirm();
    }

    private static void onDocumentCancel(Dialog dialog, ChoiceCallback callback, View v) {
        dialog.dismiss();
        callback.onCancel();
    }

    /**
     * Handlers for showPhotographDialog, matching the signature dialog's confirm/cancel split.
     */
    private static void onPhotographConfirm(Dialog dialog, ChoiceCallback callback, View v) {
        dialog.dismiss();
        callback.onConfirm();
    }

    private static void onPhotographCancel(Dialog dialog, ChoiceCallback callback, View v) {
        dialog.dismiss();
        callback.onCancel();
    }

    /**
     * Reports whatever the shared fields hold. If the user confirms without moving a wheel, the
     * initially shown values are reported.
     */
    private static void onNumberPickerConfirm(Dialog dialog, NumberSelectedListener listener, View v) {
        dialog.dismiss();
        listener.onValuesSelected(firstPickerValue, secondPickerValue);
    }

    /**
     * Leaves the shared picker fields as they are and calls no listener; the next
     * showNumberPickerDialog overwrites both fields before any wheel event can fire.
     */
    private static void onNumberPickerCancel(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Fires only when the user scrolls this wheel, and newVal stays within the 0 to 11 range set
     * on it.
     */
    private static void onFirstPickerChanged(NumberPicker picker, int oldVal, int newVal) {
        firstPickerValue = newVal;
    }

    /**
     * Counterpart for the second wheel, with newVal within 0 to 50.
     */
    private static void onSecondPickerChanged(NumberPicker picker, int oldVal, int newVal) {
        secondPickerValue = newVal;
    }

    private static void onMandatoryUpdateOk(Dialog dialog, SimpleCallback callback, View v) {
        dialog.dismiss();
        callback.onConfirm();
    }

    private static void onUpdateLaterClicked(Dialog dialog, ChoiceCallback callback, View v) {
        dialog.dismiss();
        callback.onConfirm();
    }

    private static void onUpdateNowClicked(Dialog dialog, ChoiceCallback callback, View v) {
        dialog.dismiss();
        callback.onCancel();
    }

    /**
     * cancel() runs any OnCancelListener before dismissing; the builder sets none here, so the
     * effect is the same as dismiss.
     */
    private static void onPermissionCancel(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Closes the dialog before leaving for the settings screen, so it is not still showing when
     * the user returns.
     */
    private static void onGotoSettingsClicked(AppCompatActivity activity, int requestCode, DialogInterface dialog, int which) {
        dialog.dismiss();
        openAppSettings(activity, requestCode);
    }

    private static void onGotoSettingsFromMessage(AppCompatActivity activity, int requestCode, DialogInterface dialog, int which) {
        dialog.dismiss();
        openAppSettings(activity, requestCode);
    }

    private static void onPermissionMessageCancel(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * isCancelable controls two things at once: whether back or an outside touch closes the
     * dialog, and whether a Cancel button exists. When false, Exit is the only way out and it
     * always calls onConfirm.
     */
    public static void showExitAlertDialog(Context context, String message, boolean isCancelable,
                                           SimpleCallback callback) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        TextView textView = new TextView(context);
        textView.setText("Alert");
        textView.setContentDescription("Heading - " + "Alert");
        textView.setPadding(48, 32, 48, 16);
        textView.setTextSize(20);
        textView.setTypeface(null, Typeface.BOLD);

        builder.setCustomTitle(textView);
        builder.setMessage(message);
        builder.setCancelable(isCancelable);
        builder.setPositiveButton("Exit", (dialog, which) -> onExitConfirmed(callback, dialog, which));
        // The negative button is added only when the dialog is cancelable, so the button set
        // matches the back-key behaviour.
        if (isCancelable) {
            builder.setNegativeButton("Cancel", (dialog, which) -> onExitCancel(dialog, which));
        }

        currentAlert = builder.create();
        if (!currentAlert.isShowing()) {
            currentAlert.show();
        }
    }

    private static void onExitConfirmed(SimpleCallback callback, DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.onConfirm();
    }

    /**
     * Dismisses with no callback, so the caller learns only about Exit.
     */
    private static void onExitCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Same structure as showExitAlertDialog, with a caller-supplied title and an OK button that
     * reports onConfirm.
     */
    public static void showCancelableMessageDialog(Context context, String title, String message,
                                                   boolean isCancelable, SimpleCallback callback) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        TextView textView = new TextView(context);
        textView.setText(title);
        textView.setContentDescription("Heading - " + title);
        textView.setPadding(48, 32, 48, 16);
        textView.setTextSize(20);
        textView.setTypeface(null, Typeface.BOLD);

        builder.setCustomTitle(textView);
        builder.setMessage(message);
        builder.setCancelable(isCancelable);
        builder.setPositiveButton("OK", (dialog, which) -> onNoticeOkWithCallback(callback, dialog, which));
        if (isCancelable) {
            builder.setNegativeButton("Cancel", (dialog, which) -> onNoticeCancel(dialog, which));
        }

        currentAlert = builder.create();
        if (!currentAlert.isShowing()) {
            currentAlert.show();
        }
    }

    /**
     * Shows either the stored review comments and reject reason, or an upload prompt, depending on
     * the item's status. Both buttons report through callback.
     */
    public static void showDocumentInfoDialog(Context context, DocumentItemState documentItem, ChoiceCallback callback) {
        final Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_document);

        TextView title = dialog.findViewById(R.id.tvInfoHeading);
        // The heading is the document name plus " Info"; a name of "Passport" gives "Passport
        // Info".
        title.setText(documentItem.documentName.getValue() + " Info");

        TextView comment = dialog.findViewById(R.id.tvComment);
        TextView reason = dialog.findViewById(R.id.tvReason);

        // equals against the String "4" matches only that exact String value; an Integer 4 or "04"
        // falls to the upload prompt instead.
        if (documentItem.status.getValue().equals("4")) {
            // The casts assume comments and rejectReason hold Strings; any other stored type
            // throws ClassCastException here.
            comment.setText((String) documentItem.comments.getValue());
            reason.setText((String) documentItem.rejectReason.getValue());
        } else {
            comment.setText("Do you want to upload documents?");
            // Clears the text and also sets GONE, so the empty reason view takes up no space in
            // the prompt.
            reason.setText("");
            reason.setVisibility(View.GONE);
        }

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        dialog.findViewById(R.id.btnOk).setOnClickListener(v -> onDocumentConfirm(dialog, callback, v));
        dialog.findViewById(R.id.btnCancel).setOnClickListener(v -> onDocumentCancel(dialog, callback, v));
        dialog.show();
    }

    /**
     * Reuses the registration-complete layout, replacing the text in its textView9 and textView10
     * with the caller's title and message.
     */
    public static void showDetailedSuccessDialog(Context context, String title, String message, SimpleCallback callback) {
        final Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_registration_complete);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        TextView titleTextView = dialog.findViewById(R.id.textView9);
        titleTextView.setText(title);
        TextView messageTextView = dialog.findViewById(R.id.textView10);
        messageTextView.setText(message);

        dialog.findViewById(R.id.btnOk).setOnClickListener(v -> onRegistrationCompleteOk(dialog, callback, v));
        dialog.show();
    }

    /**
     * Like showMessageDialog, but the caller chooses the single button's label. The dialog is not
     * cancelable, so that button is the only exit.
     */
    public static void showCustomButtonDialog(Context context, String title, String message, String buttonText, SimpleCallback callback) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        TextView textView = new TextView(context);
        textView.setText(title);
        textView.setContentDescription("Heading - " + title);
        textView.setPadding(48, 32, 48, 16);
        textView.setTextSize(20);
        textView.setTypeface(null, Typeface.BOLD);

        builder.setCustomTitle(textView);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(buttonText, (dialog, which) -> onCustomButtonClicked(callback, dialog, which));

        currentAlert = builder.create();
        if (!currentAlert.isShowing()) {
            currentAlert.show();
        }
    }

    private static void onCustomButtonClicked(SimpleCallback callback, DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.onConfirm();
    }

    /**
     * Fixed "Alert" heading with one OK button. Not cancelable, so OK always reaches
     * callback.onConfirm.
     */
    public static void showAlertDialog(Context context, String message, SimpleCallback callback) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        TextView textView = new TextView(context);
        textView.setText("Alert");
        textView.setContentDescription("Heading - " + "Alert");
        textView.setPadding(48, 32, 48, 16);
        textView.setTextSize(20);
        textView.setTypeface(null, Typeface.BOLD);

        builder.setCustomTitle(textView);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", (dialog, which) -> onAlertOk(callback, dialog, which));

        currentAlert = builder.create();
        if (!currentAlert.isShowing()) {
            currentAlert.show();
        }
    }

    private static void onAlertOk(SimpleCallback callback, DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.onConfirm();
    }

    /**
     * Same pattern as showExitAlertDialog with an "Ok" label. The Cancel button and back-key
     * closing exist only when isCancelable is true.
     */
    public static void showOptionalAlertDialog(Context context, String message, boolean isCancelable,
                                               SimpleCallback callback) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        TextView textView = new TextView(context);
        textView.setText("Alert");
        textView.setContentDescription("Heading - " + "Alert");
        textView.setPadding(48, 32, 48, 16);
        textView.setTextSize(20);
        textView.setTypeface(null, Typeface.BOLD);

        builder.setCustomTitle(textView);
        builder.setMessage(message);
        builder.setCancelable(isCancelable);
        builder.setPositiveButton("Ok", (dialog, which) -> onAlertOkConfirmed(callback, dialog, which));
        if (isCancelable) {
            builder.setNegativeButton("Cancel", (dialog, which) -> onOptionalAlertCancel(dialog, which));
        }

        currentAlert = builder.create();
        if (!currentAlert.isShowing()) {
            currentAlert.show();
        }
    }

    private static void onAlertOkConfirmed(SimpleCallback callback, DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.onConfirm();
    }

    private static void onOptionalAlertCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Targets this app's own details page through a package URI, for example "package:" followed
     * by the app's package name. Because it starts the screen for a result, the activity's
     * onActivityResult receives requestCode when the user comes back, and permissions should be
     * checked again there.
     */
    public static void openAppSettings(AppCompatActivity activity, final int requestCode) {
        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(i, requestCode);
    }

    /**
     * Two wheels: the first limited to 0 to 11 and the second to 0 to 50. The chosen values go to
     * listener only when btnOk is pressed.
     */
    public static void showNumberPickerDialog(Context context, int initialFirst, int initialSecond,
                                              NumberSelectedListener listener) {
        final Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_numberpicker);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        NumberPicker np = dialog.findViewById(R.id.np);
        np.setMinValue(0);
        np.setMaxValue(11);
        np.setValue(initialFirst);
        // Reads the value back from the picker instead of storing initialFirst, so the shared
        // field matches what the wheel actually displays.
        firstPickerValue = np.getValue();
        // With wrapping off, scrolling stops at the range ends instead of rolling from 11 back to
        // 0.
        np.setWrapSelectorWheel(false);
        NumberPicker np1 = dialog.findViewById(R.id.np1);
        np1.setMinValue(0);
        np1.setMaxValue(50);
        np1.setValue(initialSecond);
        // Same read-back as for the first wheel, so secondPickerValue holds the value the second
        // picker really shows.
        secondPickerValue = np1.getValue();
        np1.setWrapSelectorWheel(false);
        // Listeners are attached after the initial setValue calls, so after the initial values
        // are stored only user scrolling updates the shared fields.
        np.setOnValueChangedListener((picker, oldVal, newVal) -> onFirstPickerChanged(picker, oldVal, newVal));
        np1.setOnValueChangedListener((picker, oldVal, newVal) -> onSecondPickerChanged(picker, oldVal, newVal));
        dialog.findViewById(R.id.btnOk).setOnClickListener(v -> onNumberPickerConfirm(dialog, listener, v));
        // Cancel never calls listener, so the caller hears only about confirmed selections.
        dialog.findViewById(R.id.btnCancel).setOnClickListener(v -> onNumberPickerCancel(dialog, v));
        dialog.show();
    }

    /**
     * Two-button layout dialog with no caller text: btnOk reports onConfirm and btnCancel reports
     * onCancel.
     */
    public static void showPhotographDialog(Context context, ChoiceCallback callback) {
        final Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_photograph);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        dialog.findViewById(R.id.btnOk).setOnClickListener(v -> onPhotographConfirm(dialog, callback, v));
        dialog.findViewById(R.id.btnCancel).setOnClickListener(v -> onPhotographCancel(dialog, callback, v));
        dialog.show();
    }

    /**
     * Shows query in tvText. The dialog can't be dismissed by back or outside touch, only by
     * btnOk, which calls onConfirm.
     */
    public static void showQueryDialog(Context context, String query, SimpleCallback callback) {
        final Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_query);

        TextView message = dialog.findViewById(R.id.tvText);
        message.setText(query);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        dialog.findViewById(R.id.btnOk).setOnClickListener(v -> onQueryOk(dialog, callback, v));
        dialog.show();
    }

    private static void onQueryOk(Dialog dialog, SimpleCallback callback, View v) {
        dialog.dismiss();
        callback.onConfirm();
    }

    /**
     * Puts message into the layout's textView10; btnOk dismisses the dialog and calls onConfirm.
     */
    public static void showGaldelixCompleteDialog(Context context, String message, SimpleCallback callback) {
        final Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_galdelix_complete);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        TextView messageTextView = dialog.findViewById(R.id.textView10);
        messageTextView.setText(message);

        dialog.findViewById(R.id.btnOk).setOnClickListener(v -> onGaldelixOk(dialog, callback, v));
        dialog.show();
    }
}
