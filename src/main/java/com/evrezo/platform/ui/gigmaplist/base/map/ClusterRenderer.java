/*
 * Draws map markers for ClusterItemVo items through the Google Maps clustering utility, picking
 * bitmaps from MapConstants by price, anywhere and scheduled flags and painting count or price
 * text on them. The clusterer calls the onBefore hooks while rendering, and forceRender repaints
 * existing markers, for example after setZoom changes the zoom that both icon methods compare with
 * 10.2. The context field is static, so every instance uses the one from the latest constructor
 * call. The STATIC map type turns off clustering and the zoomed-out item style.
 */
package com.evrezo.platform.ui.gigmaplist.base.map;

import android.content.Context;
import android.graphics.Bitmap;

import com.evrezo.platform.constants.MapConstants;
import com.evrezo.platform.data.vos.ClusterItemVo;
import com.evrezo.platform.utils.AppLogger;
import com.google.android.gms.maps.GoogleMap;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.Collection;

public class ClusterRenderer extends DefaultClusterRenderer<ClusterItemVo> {
    protected MapViewFragment.Maptype maptype;
    protected static Context context;
    /**
     * Starts at 7, below the 10.2 threshold, so until setZoom runs, single items use the cluster
     * style and clusters show counts.
     */
    protected Float zoom = 7f;

    public ClusterRenderer(Context context, GoogleMap googleMap, MapViewFragment.Maptype maptype, com.google.maps.android.clustering.ClusterManager<ClusterItemVo> clusterManager) {
        super(context, googleMap, clusterManager);
        ClusterRenderer.context = context;
        this.maptype = maptype;
    }

    @Override
    protected void onBeforeClusterItemRendered(ClusterItemVo item, com.google.android.gms.maps.model.MarkerOptions markerOptions) {
        // A failing icon is logged rather than thrown, so the clusterer goes on rendering the
        // other items.
        try {
            markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getClusterItemIcon(item)));
        } catch (Exception e) {
            AppLogger.error("ClusterRenderer onBeforeClusterItemRendered " + e.toString());
        }
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster cluster) {
        // STATIC maps never render clusters. Other maps render a cluster only when cluster.getSize()
        // exceeds 1.
        return !maptype.equals(MapViewFragment.Maptype.STATIC) && cluster.getSize() > 1;
    }

    @Override
    protected void onBeforeClusterRendered(Cluster<ClusterItemVo> cluster, com.google.android.gms.maps.model.MarkerOptions markerOptions) {
        markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getClusterIcon(cluster)));
    }

    @Override
    protected void onClusterRendered(Cluster<ClusterItemVo> cluster, com.google.android.gms.maps.model.Marker marker) {
        super.onClusterRendered(cluster, marker);
    }

    /**
     * Clusters and items are repainted in separate try blocks, so a failure stops only the rest of
     * its own loop.
     */
    public void forceRender(Collection<com.google.android.gms.maps.model.Marker> items, Collection<com.google.android.gms.maps.model.Marker> clusters) {
        try {
            for (com.google.android.gms.maps.model.Marker marker : clusters) {
                marker.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getClusterIcon(getCluster(marker))));
            }
        } catch (Exception e) {
            AppLogger.error("ClusterRenderer forceRender clusters" + e.toString());
        }

        try {
            for (com.google.android.gms.maps.model.Marker marker : items) {
                marker.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getClusterItemIcon(getClusterItem(marker))));
            }
        } catch (Exception e) {
            AppLogger.error("ClusterRenderer forceRender items" + e.toString());
        }
    }

    protected Bitmap getClusterIcon(Cluster<ClusterItemVo> cluster) {
        boolean usePrice = ClusterHelper.usePrice(cluster);
        boolean isAnywhere = ClusterHelper.isAnywhere(cluster);
        boolean isScheduled = ClusterHelper.isScheduled(cluster);
        Bitmap icon = MapConstants.getBitmapCluster(context, usePrice, isAnywhere, isScheduled);
        // Only the first item is checked; a null ticket id there returns the bare icon with no
        // text.
        if (cluster.getItems().iterator().next().getTicketId() == null)
            return icon;
        String snippet = ClusterHelper.usePrice(cluster) ? ClusterHelper.getClusterLabelPrice(cluster) : ClusterHelper.getClusterLabelCount(cluster);
        // Below zoom 10.2 the count label is used even when prices exist. At or above it, a priced
        // cluster shows its total, e.g. items priced 12 and 8 give "$20", and an unpriced one
        // shows its count.
        return MapConstants.paintTextOnCluster((this.zoom < 10.2f ? ClusterHelper.getClusterLabelCount(cluster) : snippet), icon, icon.getHeight(), icon.getWidth());
    }

    protected Bitmap getClusterItemIcon(ClusterItemVo item) {
        // Zoomed out on a non-STATIC map, a single item is drawn like a cluster of one and
        // labelled "1".
        if ((this.zoom < 10.2f) && !maptype.equals(MapViewFragment.Maptype.STATIC)) {
            boolean usePrice = (item.getPrice() > 0);
            boolean isScheduled = item.getIsScheduled();
            Bitmap icon = MapConstants.getBitmapCluster(context, usePrice, false, isScheduled);
            if(item.getTicketId() == null)
                return icon;
            return MapConstants.paintTextOnCluster("1", icon, icon.getWidth(), icon.getHeight());
        }
        else{
            boolean usePrice = (item.getPrice() > 0);
            Bitmap icon = MapConstants.getBitmapItem(context, usePrice, item.getIsAnywhere(), item.getIsScheduled());
            if(item.getTicketId() == null)
                return icon;
            if(usePrice){
                String snippet = "";
                // Whole prices lose their decimals, so 15.0 gives "$15" while 15.5 gives "$15.5".
                if(((int)item.getPrice()) != item.getPrice())
                    snippet = "$" + item.getPrice();
                else
                    snippet = "$" + ((int)item.getPrice());
                return MapConstants.paintTextOnMarker(snippet, icon, icon.getWidth(), icon.getHeight());
            }
            else{
                return icon;
            }
        }
    }

    public Float getZoom() {
        return zoom;
    }

    public void setZoom(Float zoom) {
        this.zoom = zoom;
    }

    protected static class ClusterHelper {
        protected static boolean usePrice(Cluster<ClusterItemVo> cluster) {
            // True as soon as any item has a positive price; an empty cluster gives false.
            for (int i = 0; i < cluster.getItems().toArray().length; i++) {
                if (((ClusterItemVo) cluster.getItems().toArray()[i]).getPrice() > 0)
                    return true;
            }
            return false;
        }
        protected static boolean isAnywhere(Cluster<ClusterItemVo> cluster) {
            // True only when every item is flagged anywhere; an empty cluster gives true.
            for (int i = 0; i < cluster.getItems().toArray().length; i++) {
                if (!((ClusterItemVo) cluster.getItems().toArray()[i]).getIsAnywhere())
                    return false;
            }
            return true;
        }
        /**
         * Same every-item rule as isAnywhere, applied to the scheduled flag.
         */
        protected static boolean isScheduled(Cluster<ClusterItemVo> cluster) {
            for (int i = 0; i < cluster.getItems().toArray().length; i++) {
                if (!((ClusterItemVo) cluster.getItems().toArray()[i]).getIsScheduled())
                    return false;
            }
            return true;
        }
        protected static String getClusterLabelCount(Cluster<ClusterItemVo> cluster) {
            int size = cluster.getSize();
            // Sizes under 10 print exactly; larger ones round down to tens with a plus, e.g. 37
            // gives "30+" and 120 gives "120+".
            return (size >= 10 ? (size / 10) + "0+" : size + "");
        }
        protected static String getClusterLabelPrice(Cluster<ClusterItemVo> cluster) {
            double sum = 0;
            for (ClusterItemVo item : cluster.getItems()) {
                sum += item.getPrice();
            }
            // Rounded to cents, so 12.1 + 13.2 gives "$25.3".
            sum = Math.round(sum * 100) / 100.0;
            // A whole total prints without decimals, e.g. 25.0 gives "$25"; any other total keeps
            // the double's own text.
            return "$" + (((long) sum) == sum ? String.valueOf((long) sum) : String.valueOf(sum));
        }
    }
}
