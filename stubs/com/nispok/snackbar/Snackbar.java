/*
 * Stand-in for the snackbar library's bar (com.nispok.snackbar, not served in the form the app
 * calls): a text and an action shown at the bottom over a list. A tap on the action runs its
 * listener and takes the bar away; the bar also goes after its duration, when SnackbarManager shows
 * another, or on a tap on its text where allowed. The event listener hears each going.
 */
package com.nispok.snackbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nispok.snackbar.listeners.ActionClickListener;
import com.nispok.snackbar.listeners.EventListener;

public class Snackbar {
	/** How long the bar stays. */
	public Snackbar$SnackbarDuration a = Snackbar$SnackbarDuration.LENGTH_LONG;
	/** Runs on a tap on the action. */
	public ActionClickListener d;
	/** Runs when the bar goes away. */
	public EventListener e;
	/** The text's typeface. */
	public Typeface f;
	/** The action's typeface. */
	public Typeface g;
	/** The bar slides in and out; without it, it appears and goes at once. */
	public boolean i = true;

	private final Context context;
	private int text;
	private int action;
	private int actionColor;
	private boolean dismissOnTap;
	private boolean singleLine;
	private AbsListView list;
	private View bar;
	private boolean gone;

	private Snackbar(Context context) {
		this.context = context;
	}

	public static Snackbar a(Context context) {
		return new Snackbar(context);
	}

	/** A tap on the text dismisses the bar. */
	public Snackbar a() {
		dismissOnTap = true;
		return this;
	}

	/** The text, a string resource. */
	public Snackbar a(int text) {
		this.text = text;
		return this;
	}

	/** The text stays on one line. */
	public Snackbar b() {
		singleLine = true;
		return this;
	}

	/** The action's label, a string resource. */
	public Snackbar b(int action) {
		this.action = action;
		return this;
	}

	/** The action's colour, a colour resource. */
	public Snackbar c(int color) {
		actionColor = color;
		return this;
	}

	/** The list the bar is shown over. */
	public Snackbar a(AbsListView list) {
		this.list = list;
		return this;
	}

	void show() {
		LinearLayout layout = new LinearLayout(context);
		layout.setBackgroundColor(0xff323232);
		int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
		layout.setPadding(padding, padding, padding, padding);
		TextView textView = new TextView(context);
		textView.setText(text);
		textView.setTextColor(Color.WHITE);
		textView.setTypeface(f);
		if (singleLine) {
			textView.setSingleLine(true);
			textView.setEllipsize(TextUtils.TruncateAt.END);
		}
		if (dismissOnTap) {
			textView.setOnClickListener(v -> dismiss());
		}
		layout.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		if (action != 0) {
			TextView actionView = new TextView(context);
			actionView.setText(context.getString(action).toUpperCase());
			actionView.setTextColor(context.getColor(actionColor));
			actionView.setTypeface(g);
			actionView.setOnClickListener(v -> {
				if (d != null) {
					d.a();
				}
				dismiss();
			});
			layout.addView(actionView);
		}
		bar = layout;
		ViewGroup content = list.getRootView().findViewById(android.R.id.content);
		content.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		if (i) {
			bar.setTranslationY(4 * padding);
			bar.animate().translationY(0);
		}
		bar.postDelayed(this::dismiss, a.millis);
	}

	/** Takes the bar away and tells the event listener, once. */
	void dismiss() {
		if (gone) {
			return;
		}
		gone = true;
		if (SnackbarManager.current == this) {
			SnackbarManager.current = null;
		}
		final ViewGroup parent = (ViewGroup) bar.getParent();
		if (i) {
			bar.animate().translationY(bar.getHeight()).withEndAction(() -> parent.removeView(bar));
		} else {
			parent.removeView(bar);
		}
		if (e != null) {
			e.a();
		}
	}
}
