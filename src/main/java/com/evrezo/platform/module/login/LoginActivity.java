/*
 * Hosts the login screen around a LoginViewModel created in onCreate before super.onCreate.
 * onBindContentView binds the model and wires password-field submission to login. It subscribes to
 * the model's subjects to show the server picker and to run the intro animation, and pre-fills an
 * email passed in the intent. It calls initialize last. The server picker writes the chosen URL to
 * Hawk, and on OK it unsubscribes and exits if the server changed.
 */
package com.evrezo.platform.module.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import com.evrezo.platform.R;
import com.evrezo.platform.basev2.DataBindingActivity;
import com.evrezo.platform.connectivity.notifications.ParseUtils;
import com.evrezo.platform.databinding.ActivityLoginV2Binding;

import com.orhanobut.hawk.Hawk;

import io.reactivex.functions.Consumer;

import org.apache.commons.lang3.ArrayUtils;

public class LoginActivity extends DataBindingActivity<ActivityLoginV2Binding> {

    public static final String INTENT_START_MAIN_SCREEN = "INTENT_START_MAIN_SCREEN";
    public static final String INTENT_INVALIDATE_TOKEN = "INTENT_INVALIDATE_TOKEN";

    private LoginViewModel loginViewModel = null;

    @Override
    protected void onBindContentView(ActivityLoginV2Binding binding) {

        binding.setViewmodel(loginViewModel);

        // A launcher MAIN start in a task that already has a root finishes this instance at once.
        // It returns before any binding or subscription work.
        if (!isTaskRoot() && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            return;
        }

        checkGooglePlayServices();

        binding.password.setOnEditorActionListener((v, actionId, event) -> {
            // Done or search from the password keyboard hides the keyboard and logs in. Returning
            // true consumes the action, while any other action returns false for default handling.
            if(actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH){
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                loginViewModel.login();
                return true;
            }
            return false;
        });

        // Observed on uiScheduler because the handler builds and shows a dialog.
        compositeDisposable.add(loginViewModel.showServerChangeDialog.observeOn(loginViewModel.uiScheduler).subscribe((Consumer<Boolean>) s -> {
            showServerChangeDialog();
        }));

        compositeDisposable.add(loginViewModel.runAnimationsSubject.observeOn(baseViewModel.uiScheduler).subscribe((Consumer<Boolean>) s -> {
            // Each emission makes a new AnimationHandler, which binds the activity's views again
            // and replays the intro.
            new AnimationHandler(this).runAnimations();
        }));

        //If we received an email address we use it to populate the Email field
        if (getIntent().hasExtra("userEmail")){
            loginViewModel.email.set(getIntent().getStringExtra("userEmail"));
            loginViewModel.setHasEmail(true);
        }

        // Called after the subscriptions are attached so that emissions made during initialization
        // reach them.
        loginViewModel.initialize();
    }

    public LoginActivity() {
        super(R.layout.activity_login_v2, "Login");
    }

    @Override
    public void setBaseViewModel() {
        this.baseViewModel = LoginActivity.this.loginViewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        loginViewModel = new LoginViewModel();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        //If we have a new call  with an email address we need to pre-populate the field
        if(intent.hasExtra("userEmail")){
            loginViewModel.email.set(intent.getStringExtra("userEmail"));
        }
    }

    private void showServerChangeDialog() {
        // Captured before any choice is made, so OK can tell whether the selection changed the
        // server.
        final String previousServer = database.getServer();
        final String []elements =
                {
                        "https://api.enterprise.service.example/v1",
                        "https://partner-api.apps.service.example/v1",
                        "https://stage-api.apps.service.example/v1",
                        "https://partner-dev-api.enterprise.service.example/v1",
                        "https://api.app.service.example/v1",
                        "https://beta-api.app.service.example/v1"
                };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The current server is preselected by index, and -1 when it is not in the list leaves
        // nothing checked. Tapping an item writes it straight to "server_preference".
        builder.setSingleChoiceItems(elements,
                ArrayUtils.indexOf(elements,database.getServer()),
                (dialog, which) -> Hawk.put("server_preference", elements[which]));

        builder.setPositiveButton(android.R.string.ok, (dialog1, which1) -> {
            // Only a change of server triggers unsubscribing and exiting. Pressing OK on the same
            // server just closes the dialog.
            if(!previousServer.equals(database.getServer())) {
                ParseUtils.unsuscribeAndExit(this);
            }
            builder.setPositiveButton(android.R.string.ok, null);
        });
        // Not cancelable, so OK is the only way to leave the dialog.
        builder.setCancelable(false);
        builder.setTitle(getResources().getString(R.string.select_evrezo_server));
        builder.show();
    }

}
