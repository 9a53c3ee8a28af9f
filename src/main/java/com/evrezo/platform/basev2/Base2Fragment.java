/*
 * Fragment version of Base2Activity's view-model wiring. onCreate calls setBaseViewModel and then
 * init, which registers the view model and subscribes to its navigation and date-picker streams on
 * the ui scheduler. Both handlers use getActivity(), the hosting activity at the moment each event
 * arrives. Pause, resume and destroy forward to the view model when one is set.
 */
package com.evrezo.platform.basev2;

import android.os.Bundle;

import com.evrezo.platform.ui.Fragments.BaseFragment;
import com.evrezo.platform.utils.JAlertUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * <p>
 * By default fragment has navigation capabilities.
 * </p>
 */
public abstract class Base2Fragment extends BaseFragment{
    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();
    // Current activity state
    private boolean active;
    protected NavViewModel baseViewModel;

    private void init() {
        // Returning early leaves no subscriptions and no EventBus registration when the subclass
        // sets no view model.
        if(baseViewModel == null) return;
        baseViewModel.init();
        compositeDisposable.add(
                baseViewModel.navigation
                        .observeOn(baseViewModel.uiScheduler)
                        .subscribe(navigation -> navigation.from(getActivity()),
                                RxJavaPlugins::onError)

        );

        compositeDisposable.add(baseViewModel.datePickerDialog
                .observeOn(baseViewModel.uiScheduler)
                .subscribe(model -> JAlertUtils.showDatePicker(this.getActivity(), model),
                        RxJavaPlugins::onError));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseViewModel();
        init();
    }

    @Override
    public void onDestroy()
    {
        if(baseViewModel != null) {
            baseViewModel.cleanup();
        }
        // Disposing here ends the streams in onDestroy, before the fragment is detached and
        // getActivity() starts returning null.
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
