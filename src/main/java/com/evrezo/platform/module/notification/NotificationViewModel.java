/*
 * Holds the notification list and rebuilds it from the database on initialize(), on each resume
 * and on every NotificationsUpdateEvent; every row uses the item_notification layout.
 */
package com.evrezo.platform.module.notification;

import android.databinding.ObservableArrayList;

import com.evrezo.platform.R;
import com.evrezo.platform.basev2.NavViewModel;
import com.evrezo.platform.data.vos.NotificationVo;
import com.evrezo.platform.events.NotificationsUpdateEvent;

import me.tatarka.bindingcollectionadapter2.OnItemBind;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationViewModel extends NavViewModel {
    public final ObservableArrayList<NotificationItemViewModel> itemList = new ObservableArrayList<>();
    public final OnItemBind<NotificationItemViewModel> onItemBind = (itemBinding, position, model) -> itemBinding.set(1, R.layout.item_notification);


    public void initialize() {
        // The list is cleared first, so repeated rebuilds replace the rows rather than duplicating
        // them; each row is initialized before it is added.
        itemList.clear();
        for (NotificationVo data : database.getNotifications()) {
            NotificationItemViewModel viewModel = new NotificationItemViewModel(data);
            viewModel.initialize();
            itemList.add(viewModel);
        }
        subscribe(itemList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotificationsUpdateEvent event) {
        initialize();
    }

    @Override
    public void resume() {
        initialize();
        super.resume();
    }
}
