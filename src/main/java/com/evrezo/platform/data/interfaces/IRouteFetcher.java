/*
 * Declares a route download from a start point through several stops, and the request address
 * built from the same inputs.
 */
package com.evrezo.platform.data.interfaces;

import com.evrezo.platform.data.vos.LocationVo;

/**
 * Downloads a driving route through a list of locations.
 */
public interface IRouteFetcher {
    void downloadRouteData(LocationVo start, LocationVo[] locations);

    String getUrl(LocationVo start, LocationVo[] places);
}
