/*
 * Base activity that ties a NavViewModel to the Android lifecycle. onCreate has the subclass
 * assign baseViewModel through setBaseViewModel, then init subscribes on the view model's ui
 * scheduler to its navigation, dialog-fragment and date-picker streams, keeping each subscription
 * in compositeDisposable. Later lifecycle callbacks forward to the view model when one is set, and
 * onDestroy cleans it up and disposes the subscriptions. When baseViewModel is null, the view
 * model calls are skipped and only the superclass behaviour runs.
 */
package com.evrezo.platform.basev2;

import android.content.Intent;
import android.os.Bundle;

import com.evrezo.platform.ui.Activity.base.EvrezoBaseActivity;
import com.evrezo.platform.utils.FragmentUtil;
import com.evrezo.platform.utils.JAlertUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.plugins.RxJavaPlugins;

public abstract class Base2Activity extends EvrezoBaseActivity {
    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();
    // Current activity state
    private boolean active;
    public NavViewModel baseViewModel;
    /**
     * Must run after setBaseViewModel, because a view model assigned later gets no subscriptions
     * and no EventBus registration. Each stream's errors are routed to RxJavaPlugins.onError.
     */
    private void init() {
        if(baseViewModel != null) {
            baseViewModel.init();
            compositeDisposable.add(
                    baseViewModel.navigation
                            .observeOn(baseViewModel.uiScheduler)
                            .subscribe(navigation -> navigation.from(this),
                                    RxJavaPlugins::onError)

            );
            compositeDisposable.add(
                    baseViewModel.showDialogFragmentSubject
                            .observeOn(baseViewModel.uiScheduler)
                            .subscribe(fragment -> FragmentUtil.showDialogFragment(fragment, null, this.getFragmentManager()),
                                    RxJavaPlugins::onError)

            );

            compositeDisposable.add(baseViewModel.datePickerDialog
                    .observeOn(baseViewModel.uiScheduler)
                    .subscribe(model -> JAlertUtils.showDatePicker(this, model),
                            RxJavaPlugins::onError));

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(baseViewModel != null) {
            baseViewModel.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // With a view model, super.onBackPressed is not called, so the default close happens only
        // in the branch without one, and back handling is left to baseViewModel.finish.
        if(baseViewModel != null) baseViewModel.finish();
        else super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseViewModel();
        init();
    }

    @Override
    protected void onDestroy()
    {
        if(baseViewModel != null) {
            baseViewModel.cleanup();
        }
        // After dispose, the container disposes anything added to it at once, so a subscription
        // made after destruction cannot keep the activity reachable.
        compositeDisposable.clear();
        compositeDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if(baseViewModel != null) {
            baseViewModel.pause();
        }

    active = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(baseViewModel != null) {
            baseViewModel.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if(baseViewModel != null) {
            baseViewModel.resume();
        }
        active = true;
    }

    public abstract void setBaseViewModel();
}
