package io.selmetor.spring.callback;

import com.google.android.gms.ads.query.QueryInfo;

import io.selmetor.spring.store.QueryInfoStore;

/**
 * Keeps each query info the ads SDK generates in the store, under its ad unit.
 */
public class AdLoadCallback {
    public final QueryInfoStore<QueryInfo> store;

    public AdLoadCallback(QueryInfoStore<QueryInfo> store) {
        this.store = store;
    }

    public void onQueryInfo(String adUnitId, QueryInfo queryInfo) {
        store.put(adUnitId, queryInfo);
    }
}
