/*
 * Shows the saved Sodexo cards in a RecyclerView, one row per card, with the card's masked number
 * as its title. Deleting a card needs the user to confirm in a dialog first. After that, the
 * adapter only reports the card's source id and position through SodexocardListener, and the
 * listener must remove the card and refresh the list. The constructor stores the caller's list
 * reference as given, so the caller owns that list and must notify the adapter whenever it
 * changes.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.models.payment.sodexo.SodexoSavedCardDetails;
import com.galtatia.util.Util;

import java.util.ArrayList;

public class SodexoRecyclerAdapter extends RecyclerView.Adapter<SodexoRecyclerAdapter.ViewHolder> {


	private ArrayList<SodexoSavedCardDetails> savedCardDetails;
	private Context context;
	private SodexocardListener sodexocardListener;

	public SodexoRecyclerAdapter(SodexocardListener sodexocardListener, Context context, ArrayList<SodexoSavedCardDetails> savedCardDetails) {
		this.sodexocardListener = sodexocardListener;
		this.context = context;
		this.savedCardDetails = savedCardDetails;
	}

	public interface SodexocardListener {
		/**
		 * Receives the card's source id and the row's current adapter position, so the
		 * caller can remove the card and update the list.
		 */
		void onDeleteSodexo(String id, int position);
	}

	@Override
	public SodexoRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflates with attachToRoot false so that RecyclerView can attach the row itself. The
		// layout carries several brand icons, and onBindViewHolder hides all of them except the
		// Sodexo one.
		View view = LayoutInflater.from(context).inflate(R.layout.listitem_savedcards, parent, false);
		return new SodexoRecyclerAdapter.ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {

		// Every bind resets the icons and hides the cardholder text because a recycled holder may
		// still show an earlier row's state. Only the Sodexo icon stays visible.
		holder.image_sodexo.setVisibility(View.VISIBLE);
		holder.image_master.setVisibility(View.GONE);
		holder.image_visa.setVisibility(View.GONE);
		holder.image_amex.setVisibility(View.GONE);
		holder.image_maestro.setVisibility(View.GONE);
		holder.image_diners.setVisibility(View.GONE);
		holder.image_discover.setVisibility(View.GONE);
		holder.image_jcb.setVisibility(View.GONE);
		holder.image_rupay.setVisibility(View.GONE);
		holder.image_dummy.setVisibility(View.GONE);
		holder.text_cardholder.setVisibility(View.GONE);

		// Expects the card and its source details to be non-null, since the masked PAN is read
		// from them without a check.
		SodexoSavedCardDetails cardData = savedCardDetails.get(position);

		String maskedPan = cardData.getCardSourceDetails().getMaskedPan();

		holder.text_title.setText((maskedPan));

		// Each bind sets a new listener, which replaces the one left from the holder's previous
		// row.
		holder.relative_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Deletion goes ahead only if the user confirms in this dialog, through
				// onPositiveActionAlert.
				new AlertDialogBox.Builder()
						.setTitle(context.getString(R.string.msg_delete_card))
						.setTextNegativeAction(context.getString(R.string.button_no))
						.setTextPositiveAction(context.getString(R.string.button_yes))
						.setAlertDialogSingleActionListener(new AlertDialogBox.AlertDialogSingleActionListener() {
							@Override
							public void onPositiveActionAlert() {
								// Reads the holder's current position when the user confirms, so
								// items removed after binding do not shift this onto another card.
								int currentPosition = holder.getAdapterPosition();
								// NO_POSITION (-1) means the row was removed, or the data changed
								// without a new layout, while the dialog was open. The delete is
								// dropped instead of indexing the list with -1.
								if (currentPosition == RecyclerView.NO_POSITION) {
									return;
								}
								sodexocardListener.onDeleteSodexo(savedCardDetails.get(currentPosition).getSourceId(), currentPosition);
							}
						})
						.setTitleTextFont("Regular")
						.setNegativeActionButtonFont("Bold")
						.setPositiveActionButtonFont("Bold")
						.buildDialog(context);
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null list is treated as empty, so RecyclerView shows no rows and never calls
		// onBindViewHolder.
		if (savedCardDetails == null) {
			return 0;
		}
		return savedCardDetails.size();
	}


	/**
	 * inner class to provide a reference to the views for each data item
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {


		// card
		RelativeLayout  relative_selector = (RelativeLayout) Util.genericView(itemView, R.id.relative_selector);
		/**
		 * Field initializers run after super(view) returns in the constructor, so itemView is
		 * already set when these lookups run.
		 */
		TextView text_cardholder = (TextView) Util.genericView(itemView, R.id.text_cardholder);
		TextView text_title = (TextView) Util.genericView(itemView, com.galtatia.eatclub.R.id.text_title);
		ImageView image_sodexo = (ImageView) Util.genericView(itemView, R.id.image_sodexo);
		ImageView image_master = (ImageView) Util.genericView(itemView, com.galtatia.eatclub.R.id.image_master);
		ImageView image_visa = (ImageView) Util.genericView(itemView, com.galtatia.eatclub.R.id.image_visa);
		ImageView image_amex = (ImageView) Util.genericView(itemView, com.galtatia.eatclub.R.id.image_amex);
		ImageView image_maestro = (ImageView) Util.genericView(itemView, com.galtatia.eatclub.R.id.image_maestro);
		ImageView image_diners = (ImageView) Util.genericView(itemView, com.galtatia.eatclub.R.id.image_diners);
		ImageView image_discover = (ImageView) Util.genericView(itemView, com.galtatia.eatclub.R.id.image_discover);
		ImageView image_jcb = (ImageView) Util.genericView(itemView, com.galtatia.eatclub.R.id.image_jcb);
		ImageView image_rupay = (ImageView) Util.genericView(itemView, com.galtatia.eatclub.R.id.image_rupay);
		ImageView image_dummy = (ImageView) Util.genericView(itemView, com.galtatia.eatclub.R.id.image_dummy);
		RelativeLayout relative_delete = (RelativeLayout) Util.genericView(itemView, R.id.relative_delete);


		public ViewHolder(View view) {
			super(view);
			image_sodexo = (ImageView) Util.genericView(itemView, R.id.image_sodexo);
		}
	}
}
