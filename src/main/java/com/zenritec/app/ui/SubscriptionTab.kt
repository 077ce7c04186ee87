/*
 * Defines the subscriptions tab with its fixed label, route key and icon.
 */
package com.zenritec.app.ui

object SubscriptionTab : TabItem("Langganan", "subscriptions", TabIcons.subscriptionIcon())
