/*
 * Stand-in for Play Billing's PurchaseHistoryRecord (com.android.billingclient, served only on Google's Maven):
 * the latest purchase of one product.
 */
package com.android.billingclient.api;

public class PurchaseHistoryRecord {
}
