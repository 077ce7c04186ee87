/*
 * Caches a preference row's child views by id in a sparse array, filling the title, summary, icon
 * and two icon frame ids at construction and adding other ids on first lookup. It also records the
 * row's default background and the title's text colors at construction.
 */
package com.zenritec.app.ui;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vibox.play.R;

public final class PreferenceViewHolder extends RecyclerView.ViewHolder {
	public final Drawable defaultBackground;
	public boolean dimmed;
	public boolean highlighted;
	public ColorStateList titleTextColors;
	public final SparseArray<View> views = new SparseArray<>(4);

	public PreferenceViewHolder(View view) {
		super(view);
		TextView titleView = (TextView) view.findViewById(android.R.id.title);
		this.views.put(android.R.id.title, titleView);
		// Ids absent from the layout are stored as null entries.
		this.views.put(android.R.id.summary, view.findViewById(android.R.id.summary));
		this.views.put(android.R.id.icon, view.findViewById(android.R.id.icon));
		this.views.put(R.id.icon_frame, view.findViewById(R.id.icon_frame));
		this.views.put(android.R.id.icon_frame, view.findViewById(android.R.id.icon_frame));
		this.defaultBackground = view.getBackground();
		// Without a title view, titleTextColors stays null.
		if (titleView != null) {
			this.titleTextColors = titleView.getTextColors();
		}
	}

	public final View getView(int id) {
		// A null entry stored by the constructor counts as a miss, so such ids are searched for
		// again.
		View view = this.views.get(id);
		if (view != null) {
			return view;
		}
		View view2 = this.itemView.findViewById(id);
		// Only found views are cached, so an absent id walks the view tree on every call.
		if (view2 != null) {
			this.views.put(id, view2);
		}
		return view2;
	}

}
