package com.torridex.commonlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torridex.commonlib.R;

/**
 * A dialog in the Custom_Dialog style showing a message and up to three buttons from
 * custom_dialog. A button that was not set stays hidden; a tap calls its listener, when there is
 * one, and then dismisses the dialog.
 */
public class MhmCustomDialog extends Dialog {

	public MhmCustomDialog(Context context) {
		// Every instance, including those the Builder makes, gets its window style from
		// Custom_Dialog.
		super(context, R.style.Custom_Dialog);
	}

	public static class Builder {

		private Context mContext;
		/**
		 * create() passes this id to setText without a check, so set a message before calling
		 * create().
		 */
		private int mMessageId = 0;
		/**
		 * 0 emphasizes no button.
		 */
		private int mEmphasizeType = 0;
		// Indexed positive, negative, neutral; a text id of 0 means the button is not set.
		private int[] mButtonTextIds = new int[3];
		private DialogInterface.OnClickListener[] mButtonListeners = new DialogInterface.OnClickListener[3];

		public Builder(Context context) {
			mContext = context;
		}

		public Builder setMessage(int messageId) {
			mMessageId = messageId;
			return this;
		}

		/**
		 * 1 draws the positive button as the emphasized one, 2 the negative one.
		 */
		public Builder setEmphasizeType(int emphasizeType) {
			mEmphasizeType = emphasizeType;
			return this;
		}

		public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
			return setButton(0, textId, listener);
		}

		public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
			return setButton(1, textId, listener);
		}

		public Builder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
			return setButton(2, textId, listener);
		}

		/**
		 * A second call for the same index replaces the earlier text and listener.
		 */
		private Builder setButton(int index, int textId, DialogInterface.OnClickListener listener) {
			mButtonTextIds[index] = textId;
			mButtonListeners[index] = listener;
			return this;
		}

		/**
		 * Each call builds a new dialog and does not show it.
		 */
		public Dialog create() {
			final MhmCustomDialog dialog = new MhmCustomDialog(mContext);
			dialog.setContentView(R.layout.custom_dialog);
			((TextView) dialog.findViewById(R.id.dlg_msg)).setText(mMessageId);

			int[] buttonIds = {R.id.positiveButton, R.id.negativeButton, R.id.neutralButton};
			int[] whichs = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE,
					DialogInterface.BUTTON_NEUTRAL};
			for (int i = 0; i < buttonIds.length; i++) {
				// An unset button is skipped and keeps the visibility the layout gives it.
				if (mButtonTextIds[i] == 0) {
					continue;
				}
				Button button = (Button) dialog.findViewById(buttonIds[i]);
				button.setText(mButtonTextIds[i]);
				button.setVisibility(View.VISIBLE);
				// Button index i matches emphasize type i + 1, so 1 is positive, 2 negative, 3
				// neutral, and 0 matches none.
				if (mEmphasizeType == i + 1) {
					button.setBackgroundResource(R.drawable.common_dlg_btn_green_sel);
					button.setTextColor(mContext.getResources().getColor(R.color.custom_dialog_green_button_color));
				}
				// Copied into finals so each click handler keeps its own button's listener and
				// which code.
				final DialogInterface.OnClickListener listener = mButtonListeners[i];
				final int which = whichs[i];
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (listener != null) {
							listener.onClick(dialog, which);
						}
						// The dialog is dismissed after the listener runs, so the listener still
						// sees it open.
						dialog.dismiss();
					}
				});
			}
			return dialog;
		}
	}
}
