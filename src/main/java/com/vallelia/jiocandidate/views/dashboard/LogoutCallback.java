/*
 * Ends a logout confirmed in a dialog by sending the user back to the login screen. When the
 * application has a Google sign-in client, it signs out and waits for that task to complete;
 * otherwise it navigates at once. Both paths set the FirstTime preference to true, clear the task
 * stack and finish the dashboard activity.
 */
package com.vallelia.jiocandidate.views.dashboard;

import com.google.android.gms.tasks.Task;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.vallelia.jiocandidate.JioCandidateApp;
import com.vallelia.jiocandidate.views.login.LoginActivity;

import app.common.DialogHelper;
import app.common.PermissionHelper;

class LogoutCallback implements DialogHelper.SimpleCallback {

  /**
   * Used as context, as the scope of the sign-out listener and as the screen to finish.
   */
  final MainActivity activity;

  LogoutCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm() {
    GoogleSignInClient googleSignInClient = ((JioCandidateApp)activity.getApplication()).getGoogleSignIn();
    // With a Google sign-in client, go to login only once its call completes.
    if (googleSignInClient != null) {
      // Passing the activity scopes the listener to it. The task result is not read, so navigation
      // happens whether sign-out succeeded or not.
      googleSignInClient.signOut()
          .addOnCompleteListener(activity, this::navigateToLogin);
    } else {
      PermissionHelper.setPreference(activity.getApplicationContext(), "FirstTime", true);
      Intent intent = new Intent(activity, LoginActivity.class);
      // CLEAR_TASK with NEW_TASK drops every activity in the task, so back from login cannot
      // return to the dashboard.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      activity.startActivity(intent);
      activity.finish();
    }
  }

  /**
   * Repeats the no-client branch of onConfirm step for step; keep the two in step when changing
   * either.
   */
  private void navigateToLogin(Task task) {
    PermissionHelper.setPreference(activity.getApplicationContext(), "FirstTime", true);
    Intent intent = new Intent(activity, LoginActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    activity.startActivity(intent);
    activity.finish();
  }
}
