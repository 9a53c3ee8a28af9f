/*
 * Hosts the password reset screen and builds its view model before super.onCreate. At binding it
 * sets up the field error clearing and parses the "query" extra for the reset email and token. It
 * prefills the email field from an optional "userEmail" extra. onNewIntent parses the query of a
 * newly delivered intent, so a reset link opened while the screen is up switches it to the new
 * values.
 */
package com.evrezo.platform.module.forgotpwd;

import android.content.Intent;
import android.os.Bundle;

import com.evrezo.platform.R;
import com.evrezo.platform.basev2.DataBindingActivity;
import com.evrezo.platform.databinding.ActivityForgotPasswordV2Binding;

public class ForgotPasswordActivity extends DataBindingActivity<ActivityForgotPasswordV2Binding> {
  private ForgotPasswordViewModel forgotPasswordViewModel = null;

  public ForgotPasswordActivity() {
    super(R.layout.activity_forgot_password_v2, "Forgot Password");
  }

  @Override
  public void setBaseViewModel() {
    baseViewModel = forgotPasswordViewModel;
  }

  @Override
  protected void onBindContentView(final ActivityForgotPasswordV2Binding binding) {
    binding.setViewmodel(forgotPasswordViewModel);
    forgotPasswordViewModel.initialize();
    forgotPasswordViewModel.parseQuery(getIntent().getStringExtra("query"));
    if (getIntent().hasExtra("userEmail")) {
      forgotPasswordViewModel.email.set(getIntent().getStringExtra("userEmail"));
    }
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    forgotPasswordViewModel = new ForgotPasswordViewModel();
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onNewIntent(final Intent intent) {
    super.onNewIntent(intent);
    // Only the query is parsed again; a userEmail extra on the new intent is not applied to the
    // email field.
    forgotPasswordViewModel.parseQuery(intent.getStringExtra("query"));
  }
}
