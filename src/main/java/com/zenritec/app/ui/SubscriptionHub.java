/*
 * Tracks which send channels are subscribed, but defers every change. Registrations and removals
 * are queued in pending and reach the subscribers map only when applyPending runs under the lock.
 * A separate map caches one listener function per channel, created the first time it is asked for.
 * The constructor starts an observer subscription; shutdown disposes it and clears all the maps
 * and the queue.
 */
package com.zenritec.app.ui;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.channels.SendChannel;

public final class SubscriptionHub extends ChannelRegistry {

    public final DelegatingHandler subscription;
    public final IndicationMap subscribers;
    public final ArrayList pending;
    public final ObjectSet scope;
    public final IndicationMap subscriberMap;

    public SubscriptionHub() {
        this.subscribers = EmptyControlWords.create();
        this.pending = new ArrayList();
        this.scope = ObjectSets.create();
        this.subscriberMap = EmptyControlWords.create();
        this.subscription = ObserverSystem.Companion.observe(new ComposeLambdaAdapter(this, 25));
    }

    @Override
    public final void unsubscribe(SendChannel sendChannel) {
        ChannelEmitter channelEmitter = new ChannelEmitter(sendChannel);
        ArrayList arrayList = this.pending;
        arrayList.add(channelEmitter);
    }

    @Override
    public final void applyPending() {
        // Changes are applied in queue order, so a registration followed by a removal for the same
        // channel leaves the channel absent.
        synchronized (this.lock) {
            ArrayList arrayList = this.pending;
            int size = arrayList.size();
            for (int i2 = 0; i2 < size; i2++) {
                PendingChange change = (PendingChange) arrayList.get(i2);
                if (change instanceof ChannelRegistration) {
                    MapOps.put(this.subscribers, ((ChannelRegistration) change).channel, ((ChannelRegistration) change).callback);
                } else {
                    if (!(change instanceof ChannelEmitter)) {
                        // An unknown change type throws before the clear below runs, so the queue
                        // stays as it was.
                        throw new NoWhenBranchMatchedException();
                    }
                    MapOps.remove(this.subscribers, ((ChannelEmitter) change).channel);
                }
            }
            Unit unit = Unit.INSTANCE;
        }
        // The queue is emptied after the batch so that no change is applied twice.
        this.pending.clear();
    }

    @Override
    public final void shutdown() {
        this.subscription.dispose();
        this.pending.clear();
        this.subscriberMap.clear();
        synchronized (this.lock) {
            this.subscribers.clear();
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public final Function1 listenerFor(SendChannel sendChannel) {
        // Returns the cached listener for the channel, or builds one and writes it straight into
        // the map's key and value arrays.
        IndicationMap indicationMap = this.subscriberMap;
        Object listener = indicationMap.get(sendChannel);
        if (listener == null) {
            listener = new DispatchLambda(13, this, sendChannel);
            int index = indicationMap.findSlot(sendChannel);
            if (index < 0) {
                // A negative slot is turned into the slot to write with ^ -1; for example, -4
                // becomes 3.
                index ^= -1;
            }
            Object[] values = indicationMap.values;
            Object previous = values[index];
            indicationMap.keys[index] = sendChannel;
            values[index] = listener;
        }
        return (Function1) listener;
    }
}
