/*
 * Keeps the host it was built with and collects every listener added through the sink interface
 * into a list; it can also wrap a binding source in a fixed two-level binding.
 */
package com.zenritec.app.ui;

import java.util.ArrayList;

public class ListenerRegistry implements ListenerSink {

    public final RegistryHost host;
    public final ArrayList listeners = new ArrayList();

    public ListenerRegistry(RegistryHost host) {
        this.host = host;
    }

    @Override
    public final void addListener(RegistryListener listener) {
        this.listeners.add(listener);
    }

    public TvLoginBinding createWrapper(BindingSource source) {
        return new TvLoginBinding(new ChannelListBinding(source), 13);
    }
}
