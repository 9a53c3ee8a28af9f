/*
 * Reuses ProductBarcodeStateVo objects through a 50-slot synchronized pool, with obtain() and
 * recycle() used as a pair. A JsonCreator instance in creator routes Gson construction through
 * obtain().
 */
package com.evrezo.platform.pools;

import android.support.v4.util.Pools;

import android.util.Log;

import com.evrezo.platform.data.vos.ProductBarcodeStateVo;
import com.google.gson.InstanceCreator;

import java.lang.reflect.Type;

public class ProductBarcodeStateVoPool {
    private final static Pools.SynchronizedPool<ProductBarcodeStateVo> sPool = new Pools.SynchronizedPool<>(50);

    public static JsonCreator creator = new JsonCreator();

    public static ProductBarcodeStateVo obtain() {
        ProductBarcodeStateVo instance = sPool.acquire();
        // acquire returns null once every pooled object has been handed out, so a new object is
        // built at that point.
        return instance != null ? instance : new ProductBarcodeStateVo();
    }

    public static void recycle(ProductBarcodeStateVo vo) {
        try {
            vo.cleanState();
            sPool.release(vo);
        } catch (Exception e) {
            Log.d("val_logs", "DataTypeVo already in pool");
        }
    }

    /**
     * No constructor is declared, so the creator field's initializer uses the implicit one.
     */
    private static class JsonCreator implements InstanceCreator<ProductBarcodeStateVo> {

        @Override public ProductBarcodeStateVo createInstance(Type type) {
            ProductBarcodeStateVo productBarcodeStateVo = ProductBarcodeStateVoPool.obtain();
            return productBarcodeStateVo;
        }
    }
}
