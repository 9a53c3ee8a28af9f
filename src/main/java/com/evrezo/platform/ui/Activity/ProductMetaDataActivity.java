/*
 * Shows one observation's metadata as a list and its image links as a tappable grid. On creation
 * it reads the observation id from the launching intent and looks up that id's key-value map on
 * the selected ticket of singleTicketModel. It moves image-valued entries into a photo list and
 * hands the rest to ProductMetaAdapter. Tapping a grid cell passes that image's URL to
 * intentUtil.launchActionView.
 */
package com.evrezo.platform.ui.Activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.ui.Activity.base.EvrezoBaseActivity;
import com.evrezo.platform.ui.Adapters.GirdViewImageAdapter;
import com.evrezo.platform.ui.Adapters.ProductMetaAdapter;
import com.evrezo.platform.ui.base.adapters.BulletStringAdapter;
import com.evrezo.platform.ui.views.ExpandableHeightGridView;
import com.evrezo.platform.ui.views.toolbars.ToolBarBackOnly;
import com.evrezo.platform.utils.IntentUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class ProductMetaDataActivity extends EvrezoBaseActivity {

    @BindView(R.id.toolbar)
    public ToolBarBackOnly toolbar;

    @BindView(R.id.product_attachment_grid)
    public ExpandableHeightGridView attachmentGrid;

    private ListView listView;

    private TextView blank;

    private BulletStringAdapter bulletStringAdapter;
    /**
     * Kept as a field so the anonymous click listener can read the adapter's items by position.
     */
    private GirdViewImageAdapter girdViewImageAdapter;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item closes the screen, not only the toolbar's back item.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void safelyOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_product_meta);
        ButterKnife.bind(this);
        toolbar.setTitle(getResources().getString(R.string.product_info));

        List<String> photoURLs = new LinkedList<>();
        Bundle bundle = this.getIntent().getExtras();
        // Requires extras that hold OBSERVATION_ID, with an id present in the metadata map.
        // Without them, getString or the map copy below fails with a NullPointerException.
        String observationId = bundle.getString(IntentUtil.OBSERVATION_ID);
        ProductMetaAdapter productMetaAdapter = new ProductMetaAdapter(this.getApplicationContext());

        LinkedHashMap<String, HashMap<String, String>> observationTargetMetaDataMap = singleTicketModel.getSelectedTicketBean().getObservationTargetMetaDataMap();

        // Works on a copy, so removing image entries leaves the ticket's own map untouched. The
        // keys are taken from the original map, which makes removing from the copy inside the loop
        // allowed.
        HashMap<String, String> meta = new HashMap<>(observationTargetMetaDataMap.get(observationId));
        String[] keys = observationTargetMetaDataMap.get(observationId).keySet().toArray(new String[observationTargetMetaDataMap.get(observationId).size()]);
        // Image entries are shown in the attachment grid instead of the metadata list
        for (int x = 0; x < keys.length; x++) {
            // The key test is case-sensitive, but the value test is not. For example, key
            // "main_image" with value "Photo.JPG" moves to the grid, while key "image_note" with
            // value "n/a" stays in the list.
            if (keys[x].contains("image")) {
                if (meta.get(keys[x]).toLowerCase().endsWith(".png") || meta.get(keys[x]).toLowerCase().endsWith(".jpg") || meta.get(keys[x]).toLowerCase().endsWith(".jpeg") || meta.get(keys[x]).toLowerCase().endsWith(".gif")) {
                    photoURLs.add(meta.get(keys[x]));
                    meta.remove(keys[x]);
                }
            }
        }

        productMetaAdapter.setMetaData(meta);
        // With no photos, the grid gets no adapter and no click listener.
        if (photoURLs.size() > 0) {
            girdViewImageAdapter = new GirdViewImageAdapter(this.getApplicationContext());
            girdViewImageAdapter.setImages(photoURLs);
            attachmentGrid.setAdapter(girdViewImageAdapter);
            attachmentGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    intentUtil.launchActionView(ProductMetaDataActivity.this, girdViewImageAdapter.getItem(position));
                }
            });
        }
        ((ListView) findViewById(R.id.list)).setAdapter(productMetaAdapter);
    }

    @Override
    public void safelyOnDestroy() {

    }

    @Override
    protected void safelyOnResume() {
        // Reports the screen name before the base resume logic runs.
        EvrezoApp.trackScreen("Product information");
        super.safelyOnResume();
    }
}
