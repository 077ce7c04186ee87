/*
 * Row holder for a checkable list. It looks up the check button, title and container views once,
 * then forwards container clicks to the owning adapter, passing itself so the adapter knows which
 * row was tapped.
 */
package com.zenritec.app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import com.vibox.play.R;

public final class CheckableViewHolder extends androidx.recyclerview.widget.i implements View.OnClickListener {

   public final androidx.recyclerview.widget.e listener;
   public final Checkable checkButton;
   public final TextView titleView;

   public CheckableViewHolder(View itemView, CheckableListDialog.ItemAdapter adapter) {
      super(itemView);
      this.checkButton = (Checkable)itemView.findViewById(R.id.button);
      ViewGroup container = (ViewGroup)itemView.findViewById(R.id.container);
      this.titleView = (TextView)itemView.findViewById(android.R.id.title);
      // The click listener goes on the container view, not on the check button itself.
      container.setOnClickListener(this);
      // The adapter is stored under the library type e and cast back to ItemAdapter in onClick.
      this.listener = (androidx.recyclerview.widget.e)adapter;
   }

   @Override
   public final void onClick(View view) {
      ((CheckableListDialog.ItemAdapter) this.listener).onItemClicked(this);
   }
}
