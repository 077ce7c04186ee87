/*
 * Delivers a typeface result to a consumer chosen by kind. Kind 0 passes it to a TypefaceCallback;
 * any other kind sends it to every reply queued under a request key in FontRequestLoader.
 */
package com.zenritec.app.ui;

import java.util.ArrayList;

public final class ResultCallback3 implements ValueConsumer {
   public final int kind;
   public final Object target;

   public ResultCallback3(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void accept(Object value) {
      switch (this.kind) {
         case 0: {
            TypefaceOutcome result = (TypefaceOutcome) value;
            // A null result is replaced by a TypefaceOutcome built with -3, so the callback never
            // receives null.
            TypefaceOutcome outcome = result == null ? new TypefaceOutcome(-3) : result;
            ((TypefaceCallback) target).onTypefaceResult(outcome);
            return;
         }
         default: {
            TypefaceOutcome result = (TypefaceOutcome) value;
            Object lock = FontRequestLoader.LOCK;
            ArrayList replies;
            int i;
            // take every reply waiting on this request key, then notify outside the lock
            synchronized (lock) {
               CompactArrayMap pending = FontRequestLoader.PENDING_REPLIES;
               // On this path, target is the request key string.
               replies = (ArrayList) pending.get((String) target);
               if (replies == null) {
                  return;
               }
               // The lookup and removal both happen under the lock, so each queued list is taken
               // and delivered at most once.
               pending.remove((String) target);
               i = 0;
            }
            for (; i < replies.size(); i++) {
               ((ValueConsumer) replies.get(i)).accept(result);
            }
            return;
         }
      }
   }
}
