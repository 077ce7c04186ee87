/*
 * Keeps a dispatcher, context and repository, plus a StateBuffer built with 2 and null.
 * createSession builds a new session on each call from the context, the dispatcher, a false flag
 * and fresh default SessionOptions.
 */
package com.zenritec.app.ui;

public final class PlayerSessionFactory {
    public final StateBuffer cache;
    public final AppContext context;
    public final Repository repository;
    public final ItemView dispatcher;

    public PlayerSessionFactory(ItemView dispatch, AppContext context, MutableState2 repository) {
        dispatcher = dispatch;
        this.context = context;
        this.repository = repository;
        this.cache = new StateBuffer(2, null);
    }

    public final SemanticsNode2 createSession() {
        SessionOptions options = new SessionOptions();
        return new SemanticsNode2(context, false, dispatcher, options);
    }
}
