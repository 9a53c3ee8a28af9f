/*
 * Hosts the registration screen: it binds a RegisterViewModel and initializes it. Any "query"
 * extra on the starting intent, or on a later one, goes to checkServerHash, so a verification link
 * can move the form to its verified stage.
 */
package com.evrezo.platform.module.register;

import android.content.Intent;
import android.os.Bundle;

import com.evrezo.platform.R;
import com.evrezo.platform.basev2.DataBindingActivity;
import com.evrezo.platform.databinding.ActivityRegisterV2Binding;

public class RegistrationActivity extends DataBindingActivity<ActivityRegisterV2Binding> {

    private RegisterViewModel registerViewModel = null;

    public RegistrationActivity() {
        super(R.layout.activity_register_v2, "Registration");
    }

    @Override
    protected void onBindContentView(final ActivityRegisterV2Binding binding) {
        binding.setViewmodel(registerViewModel);
        registerViewModel.initialize();
        if (getIntent().hasExtra("query")) {
            registerViewModel.checkServerHash(getIntent().getStringExtra("query"));
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Created before super.onCreate so the model already exists if the base class binds the
        // view or calls setBaseViewModel during its own onCreate.
        registerViewModel = new RegisterViewModel();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra("query")) {
            registerViewModel.checkServerHash(intent.getStringExtra("query"));
        }
    }

    @Override
    public void setBaseViewModel() {
        baseViewModel = registerViewModel;
    }
}
