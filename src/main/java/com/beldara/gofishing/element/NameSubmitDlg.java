/*
 * An AlertDialog subclass whose Builder creates one dialog instance up front and sends each
 * overridden setter straight to that instance. create returns that same instance, so the settings
 * are already applied by the time it is called. Setters that are not overridden go to the base
 * AlertDialog.Builder state, which create does not use.
 */
package com.beldara.gofishing.element;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

public class NameSubmitDlg extends AlertDialog {
	
	protected NameSubmitDlg(Context context) {
		super(context);
	}

	protected NameSubmitDlg(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder extends AlertDialog.Builder {
		private NameSubmitDlg nameSubmitDlg;

		public Builder(Context context) {
			super(context);
			this.nameSubmitDlg = new NameSubmitDlg(context);
		}

		public Builder(Context context, int theme) {
			// The theme is passed only to the dialog; the base builder is built with the context
			// alone.
			super(context);
			this.nameSubmitDlg = new NameSubmitDlg(context, theme);
		}

		/**
		 * Each call returns the same dialog built in the constructor, not a new one.
		 */
		@Override
		public NameSubmitDlg create() {
			return nameSubmitDlg;
		}

		@Override
		public NameSubmitDlg.Builder setIcon(int icon) {
			nameSubmitDlg.setIcon(icon);
			return this;
		}

		@Override
		public NameSubmitDlg.Builder setMessage(CharSequence message) {
			nameSubmitDlg.setMessage(message);
			return this;
		}

		@Override
		public NameSubmitDlg.Builder setTitle(CharSequence title) {
			nameSubmitDlg.setTitle(title);
			return this;
		}

		@Override
		public NameSubmitDlg.Builder setPositiveButton(CharSequence text,
				DialogInterface.OnClickListener listener) {
			// BUTTON_POSITIVE and BUTTON_NEGATIVE come from DialogInterface through AlertDialog.
			nameSubmitDlg.setButton(BUTTON_POSITIVE, text, listener);
			return this;
		}

		@Override
		public NameSubmitDlg.Builder setNegativeButton(CharSequence text,
				DialogInterface.OnClickListener listener) {
			nameSubmitDlg.setButton(BUTTON_NEGATIVE, text, listener);
			return this;
		}

		/**
		 * Inflates with the dialog's own context and a null parent, so the layout_ attributes on
		 * the XML root are not applied.
		 */
		public NameSubmitDlg.Builder setView_2(int layoutId) {
			nameSubmitDlg.setView(LayoutInflater.from(nameSubmitDlg.getContext()).inflate(layoutId, null));
			return this;
		}
	}

}
