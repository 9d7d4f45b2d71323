/*
 * Lists saved payment cards, each with a brand icon, a masked number and a selected state taken
 * from isChecked. CardOption.CardScheme derives the brand from the card number, and the name it
 * returns is matched against known spellings. A delete tap opens a yes/no AlertDialogBox, and only
 * the yes action calls SavedcardListener.onDelete with the card bound to that row. The context is
 * taken from the parent in onCreateViewHolder, so it is unset until the first holder is created.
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

import com.belretia.sdk.payment.CardOption;
import com.galtatia.R;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.models.payment.PaymentMethodType;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Util;

import java.util.List;

public class SavedCardRecycleAdapter extends RecyclerView.Adapter<SavedCardRecycleAdapter.ViewHolder> {


    private static final String TAG = LogUtils.makeLogTag(SavedCardRecycleAdapter.class);
    /**
     * Assigned in onCreateViewHolder before the holder is built; the ViewHolder constructor needs
     * it for its font call.
     */
    private Context context;
    private LayoutInflater layoutInflater;
    private SavedcardListener savedcardListener;
    private List<PaymentMethodType> paymentOptions;

    public SavedCardRecycleAdapter(List<PaymentMethodType> paymentOptions, SavedcardListener savedcardListener) {
        this.paymentOptions = paymentOptions;
        this.savedcardListener = savedcardListener;
    }


    @Override
    public int getItemCount() {
        if (paymentOptions == null)
            return 0;
        return paymentOptions.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every icon and the selection are reset first because holders are recycled; the later
        // steps only turn on what applies to this card.
        holder.text_title.setText("");
        holder.relative_selector.setSelected(false);

        holder.image_master.setVisibility(View.GONE);
        holder.image_visa.setVisibility(View.GONE);
        holder.image_amex.setVisibility(View.GONE);
        holder.image_maestro.setVisibility(View.GONE);
        holder.image_diners.setVisibility(View.GONE);
        holder.image_discover.setVisibility(View.GONE);
        holder.image_jcb.setVisibility(View.GONE);
        holder.image_rupay.setVisibility(View.GONE);
        holder.image_dummy.setVisibility(View.GONE);
        holder.image_sodexo.setVisibility(View.GONE);


        final PaymentMethodType paymentOption = paymentOptions.get(position);
        String scheme = "";
        // A null scheme name becomes "", which falls to the default case and shows the generic
        // icon, as does any spelling not listed.
        CardOption.CardScheme cardScheme = CardOption.CardScheme.getCardSchemeUsingNumber(paymentOption.getCardNumber());
        scheme = cardScheme.getName();
        if (scheme == null) {
            scheme = "";
        }
        switch (scheme) {
            case "Maestro Card":
            case "MAESTRO":
            case "mtro":
                holder.image_maestro.setVisibility(View.VISIBLE);
                break;
            case "Master Card":
            case "MASTER_CARD":
            case "MASTERCARD":
            case "MASTER":
            case "mcrd":
                holder.image_master.setVisibility(View.VISIBLE);
                break;
            case "VISA":
            case "visa":
                holder.image_visa.setVisibility(View.VISIBLE);
                break;
            case "DINERS":
                holder.image_diners.setVisibility(View.VISIBLE);
                break;
            case "amex":
            case "AMEX":
                holder.image_amex.setVisibility(View.VISIBLE);
                break;
            case "JCB":
            case "jcb":
                holder.image_jcb.setVisibility(View.VISIBLE);
                break;
            case "DISCOVER":
                holder.image_discover.setVisibility(View.VISIBLE);
                break;
            case "RuPay":
            case "RUPAY":
            case "RPAY":
                holder.image_rupay.setVisibility(View.VISIBLE);
                break;
            default:
                holder.image_dummy.setVisibility(View.VISIBLE);
                break;
        }
        // Only checked cards are marked selected; the reset above keeps a recycled row from
        // staying selected.
        if (paymentOption.isChecked()) {
            holder.relative_selector.setSelected(true);
        }
        // The card is stored as the delete view's tag and read back in the click, so the dialog
        // acts on whichever card was last bound to that view.
        holder.relative_delete.setTag(paymentOption);
        holder.relative_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final PaymentMethodType paymentMethodType = (PaymentMethodType) v.getTag();
                new AlertDialogBox.Builder()
                        .setTitle(context.getString(R.string.msg_delete_card))
                        .setTextNegativeAction(context.getString(R.string.button_no))
                        .setTextPositiveAction(context.getString(R.string.button_yes))
                        .setAlertDialogSingleActionListener(
                                new AlertDialogBox.AlertDialogSingleActionListener() {
                                    @Override
                                    public void onPositiveActionAlert() {
                                        savedcardListener.onDelete(paymentMethodType);
                                    }
                                }
                        )
                        .setTitleTextFont("Regular")
                        .setNegativeActionButtonFont("Bold")
                        .setPositiveActionButtonFont("Bold")
                        .buildDialog(context);
            }
        });


        // Masking keeps the first six characters with any dashes dropped, adds six X's, and keeps
        // everything from index 12. For example, 1234567890123456 becomes 123456XXXXXX3456.
        if (paymentOption.isSavedLocally()) {
            String card_first_six = paymentOption.getCardNumber().substring(0, 6);
            card_first_six = card_first_six.replace("-", "");
            String card_last_four = paymentOption.getCardNumber().substring(12);
            String card_number = card_first_six + "XXXXXX" + card_last_four;

            holder.text_title.setText("" + card_number);
        } else {

            String card_number = "";

            // Numbers that already contain the mask, or are shorter than 15 characters, are shown
            // unchanged; longer ones are masked as in the locally saved case.
            if (paymentOption.getCardNumber().contains("XXXXXX")) {
                card_number = paymentOption.getCardNumber();
            } else {

                if (paymentOption.getCardNumber().length() < 15) {
                    card_number = paymentOption.getCardNumber();
                } else {

                    card_number = paymentOption.getCardNumber().substring(0, 6);
                    card_number = card_number.replace("-", "");
                    card_number = card_number + "XXXXXX" + paymentOption.getCardNumber().substring(12);
                }
            }
            holder.text_title.setText("" + card_number);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_savedcards, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Finds the card views once; the Regular font on the title relies on the context set in
     * onCreateViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView text_cardholder, text_title;
        ImageView image_master, image_visa, image_amex, image_maestro, image_diners, image_discover, image_jcb, image_rupay, image_dummy, image_sodexo;
        RelativeLayout relative_selector, relative_delete;

        public ViewHolder(View v) {
            super(v);
            relative_selector = Util.genericView(v, R.id.relative_selector);

            text_title = Util.genericView(v, com.galtatia.eatclub.R.id.text_title);
            text_cardholder = Util.genericView(v, R.id.text_cardholder);
            image_master = Util.genericView(v, com.galtatia.eatclub.R.id.image_master);
            image_visa = Util.genericView(v, com.galtatia.eatclub.R.id.image_visa);
            image_amex = Util.genericView(v, com.galtatia.eatclub.R.id.image_amex);
            image_maestro = Util.genericView(v, com.galtatia.eatclub.R.id.image_maestro);
            image_diners = Util.genericView(v, com.galtatia.eatclub.R.id.image_diners);
            image_discover = Util.genericView(v, com.galtatia.eatclub.R.id.image_discover);
            image_jcb = Util.genericView(v, com.galtatia.eatclub.R.id.image_jcb);
            image_rupay = Util.genericView(v, com.galtatia.eatclub.R.id.image_rupay);
            image_dummy = Util.genericView(v, com.galtatia.eatclub.R.id.image_dummy);
            image_sodexo = Util.genericView(v, R.id.image_sodexo);
            relative_delete = Util.genericView(v, R.id.relative_delete);


            FontUtils.setCustomFont(context, text_title, "Regular");


        }


    }

    /**
     * Called only from the dialog's positive action, with the card read from the delete view's
     * tag.
     */
    public interface SavedcardListener {
        public void onDelete(PaymentMethodType paymentMathod);
    }


}
