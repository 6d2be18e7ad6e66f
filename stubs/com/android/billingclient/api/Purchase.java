/*
 * Stand-in for Play Billing's Purchase (com.android.billingclient, served only on Google's Maven):
 * a purchase the user made.
 */
package com.android.billingclient.api;

public class Purchase {
}
