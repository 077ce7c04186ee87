/*
 * On recreation, reattaches each stored view model to the owner's saved-state registry and
 * lifecycle, then requests another recreation pass while the store still holds entries.
 */
package com.zenritec.app.ui

import java.util.HashSet

class SavedStateRecreator:RecreationHandler{
override fun onRecreated(owner:SavedStateOwner){
if(owner!is ViewModelStoreOwner)error("Internal error: OnRecreation should be registered only on components that implement ViewModelStoreOwner. Received owner: $owner")
val s=owner.viewModelStore
val r=owner.savedStateRegistry
val m=s.map
// Iterating a copy keeps the loop valid even if the map changes during attach.
for(k in HashSet(m.keys)){
val vm=m[k]?:continue
ComposeStateFactory.attach(vm,r,owner.lifecycle)
}
// Only request another pass while view models are still stored
if(HashSet(m.keys).isNotEmpty())r.requestRecreation()
}
}
