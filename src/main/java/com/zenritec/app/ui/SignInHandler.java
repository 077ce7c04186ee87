/*
 * Holds sign-in state for one client key and moves a sign-in failure onto the host's handler by
 * posting a task built from this handler and the error. reportFailure looks up the client holder
 * for the key, checks the thread and passes the error on. The fields are loosely typed and reused:
 * the six-argument constructor stores strings and lists in them and the no-argument one only puts
 * a LinkedHashMap in pending, so only the three-argument form fills owner and clientKey with the
 * types reportFailure casts them to.
 */
package com.zenritec.app.ui;

import java.util.LinkedHashMap;
import java.util.List;

public final class SignInHandler implements SignInListener, GoogleApiCallback {
    public boolean inProgress;
    public final Object pending;
    public Object owner;
    public Object account;
    public Object callback;
    public Object clientKey;

    public SignInHandler(SignInHost signInHost,
                         SignInCallback signInCallback,
                         CompositeKey compositeKey) {
        this.owner = signInHost;
        this.pending = null;
        this.account = null;
        this.inProgress = false;
        this.callback = signInCallback;
        this.clientKey = compositeKey;
    }

    @Override
    public void onSignInFailed(ConnectionError error) {
        ((SignInHost) this.owner).handler.post(new ExecuteTask(16, this, error));
    }

    public void reportFailure(ConnectionError error) {
        ClientHolder holder = (ClientHolder) ((SignInHost) this.owner).clients.get((CompositeKey) this.clientKey);
        // A missing holder means nothing is reported; otherwise the thread check runs against the
        // holder's host handler before the client is told.
        if (holder != null) {
            NavigationHelper.checkThread(holder.host.handler);
            SignInCallback client = holder.client;
            String canonicalName = client.getClass().getName();
            String valueOf = String.valueOf(error);
            // The builder is sized for the 25 characters of the two literal pieces plus the
            // lengths of the class name and the error text.
            client.onError(new StringBuilder(25 + canonicalName.length() + valueOf.length()).append("onSignInFailed for ").append(canonicalName).append(" with ").append(valueOf).toString());
            holder.handleFailure(error, null);
        }
    }

    public SignInHandler(boolean start, String end, String hash, List segments,
                         String query, List extensions) {
        this.inProgress = start;
        this.callback = end;
        this.clientKey = hash;
        this.pending = segments;
        this.account = query;
        this.owner = extensions;
    }

    public SignInHandler() {
        this.pending = new LinkedHashMap<>();
        this.inProgress = true;
    }
}
