/*
 * Gathers list items declared by a builder lambda into a JsonMapper of intervals. The lambda runs
 * during construction, and each items or item call appends one interval.
 */
package com.zenritec.app.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class DslBlock extends ContentPresenter implements ListItemsScope {

   public final JsonMapper root = new JsonMapper();


   /**
    * The builder runs before the constructor returns. root is already set at that point because
    * field initializers run before the constructor body.
    */
   public DslBlock(Function1 builder) {
      builder.invoke(this);
   }

   @Override
   public final JsonMapper getIntervals() {
      return this.root;
   }

   @Override
   public final void items(int count, Function1 key, Function1 contentType, ComposableLambda2 content) {
      this.root.addInterval(count, new ListInterval(key, contentType, content));
   }

   @Override
   public final void item(Function3 content) {
      // A single item gets no key, a content type from SwitchingFunction1 built with 19, and its
      // content wrapped in a ComposableLambda2.
      SwitchingFunction1 contentType = new SwitchingFunction1(19);
      SwitchingLambda contentRenderer = new SwitchingLambda(content, 2);
      ComposableLambda2 lambda = new ComposableLambda2(contentRenderer, true, -857469575);
      this.root.addInterval(1, new ListInterval(null, contentType, lambda));
   }
}
