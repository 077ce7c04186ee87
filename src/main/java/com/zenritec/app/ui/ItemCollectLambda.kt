/*
 * Passes the item and toggle handler to the store, wrapped in CapturedSwitchLambda with tag 17.
 */
package com.zenritec.app.ui

suspend fun collectItem(store: FavoriteStore, item: FavoriteItem, onToggle: ToggleHandler) {
    store.invoke(CapturedSwitchLambda(17, item, onToggle))
}
