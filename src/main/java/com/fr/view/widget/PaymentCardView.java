/*
 * Builds the whole form in code at construction. field() creates each input and appends it to this
 * vertical layout, and the three expiry parts are then moved into a row of their own. A watcher on
 * the number field sends each new six-character prefix to the listener once, and the listener
 * answers through setBinDetails. submit() checks the number, then the expiry, then the CVV, and
 * reports the first failure through notifyError; when all pass it sends a normalised card to
 * addCard. No button or watcher calls out while no listener is set.
 */
package com.fr.view.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * The form of a new payment card: number, expiry month and year, CVV and a nickname, with the
 * choice to save (tokenise) the card. It checks what is typed and hands a valid card to its
 * listener; the first six digits go to the listener so that it can look up the issuing bank.
 */
public class PaymentCardView extends LinearLayout {

    public interface InteractionListener {
        void addCard(String cardCVV, String cardNumber, String cardMonth, String cardYear, String cardType,
                     boolean isTokenizable, int rowIndex, String nickName);

        void notifyError(String errorMessage);

        void cancel();

        void openKnowMoreBottomSheet(boolean isTokenizable);

        void fetchbinDetails(String binNumber);

        void hideSoftKeyboard();
    }

    /**
     * Length of the prefix sent for bank lookup; the watcher acts only once the number has at
     * least this many characters.
     */
    private static final int BIN_LENGTH = 6;

    private InteractionListener listener;
    private EditText cardNumber;
    private EditText cardMonth;
    private EditText cardYear;
    private EditText cardCvv;
    private EditText nickName;
    private CheckBox saveCard;
    private TextView bankName;
    /**
     * The last prefix sent to fetchbinDetails, so typing past six digits or editing later digits
     * does not repeat the lookup. It is reset to empty whenever the number falls below six
     * characters or is cleared.
     */
    private String requestedBin = "";

    public PaymentCardView(Context context) {
        super(context);
        init(context);
    }

    public PaymentCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PaymentCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        cardNumber = field(context, "Card number", InputType.TYPE_CLASS_NUMBER, 19);
        bankName = new TextView(context);
        addView(bankName);
        LinearLayout expiry = new LinearLayout(context);
        expiry.setOrientation(HORIZONTAL);
        addView(expiry);
        cardMonth = field(context, "MM", InputType.TYPE_CLASS_NUMBER, 2);
        cardYear = field(context, "YY", InputType.TYPE_CLASS_NUMBER, 2);
        cardCvv = field(context, "CVV", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD, 4);
        // field() already added these three to the outer layout, and a view may have only one
        // parent. Each is therefore removed before being re-added to the expiry row with weight 1,
        // so the three share the row's width equally.
        for (EditText part : new EditText[]{cardMonth, cardYear, cardCvv}) {
            removeView(part);
            expiry.addView(part, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        nickName = field(context, "Card nickname (optional)", InputType.TYPE_CLASS_TEXT, 30);
        saveCard = new CheckBox(context);
        saveCard.setText("Save this card securely");
        // Saving is opt-out: the box starts checked, and its state is what addCard receives as
        // isTokenizable.
        saveCard.setChecked(true);
        addView(saveCard);
        TextView knowMore = new TextView(context);
        knowMore.setText("Know more");
        knowMore.setOnClickListener(v -> {
            if (listener != null) listener.openKnowMoreBottomSheet(saveCard.isChecked());
        });
        addView(knowMore);
        Button add = new Button(context);
        add.setText("Add card");
        add.setOnClickListener(v -> submit());
        addView(add);
        Button cancel = new Button(context);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> {
            if (listener != null) listener.cancel();
        });
        addView(cancel);

        cardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The first six characters are the prefix. For example, typing 4111111 sends
                // 411111 once, and the seventh digit sends nothing more.
                String digits = s.toString();
                if (digits.length() >= BIN_LENGTH) {
                    String bin = digits.substring(0, BIN_LENGTH);
                    // A changed prefix, such as after editing the second digit, triggers a new
                    // lookup. With no listener set, requestedBin stays unchanged, so the lookup
                    // still happens on a later change.
                    if (!bin.equals(requestedBin) && listener != null) {
                        requestedBin = bin;
                        listener.fetchbinDetails(bin);
                    }
                } else {
                    // Below six characters the old bank no longer applies, so the label is
                    // cleared. The next six-character prefix is then fetched again, even if it
                    // equals the previous one.
                    requestedBin = "";
                    bankName.setText("");
                }
            }
        });
    }

    private EditText field(Context context, String hint, int inputType, int maxLength) {
        EditText field = new EditText(context);
        field.setHint(hint);
        field.setInputType(inputType);
        // setFilters replaces any filters already on the field, so this cap is the only length
        // limit on it.
        field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        addView(field);
        return field;
    }

    public void setListener(InteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the listener's answer to fetchbinDetails under the number. The watcher clears this
     * label when the number drops below six characters.
     */
    public void setBinDetails(String bank) {
        bankName.setText(bank);
    }

    /**
     * Emptying the number also runs the watcher, which clears the label and requestedBin; the two
     * lines after the loop do the same directly.
     */
    public void clearCardDetails() {
        for (EditText field : new EditText[]{cardNumber, cardMonth, cardYear, cardCvv, nickName}) {
            field.setText("");
        }
        bankName.setText("");
        requestedBin = "";
    }

    /**
     * Only the first failing check is reported. On success the keyboard is hidden before addCard
     * is called.
     */
    private void submit() {
        if (listener == null) {
            return;
        }
        String number = cardNumber.getText().toString().trim();
        String month = cardMonth.getText().toString().trim();
        String year = cardYear.getText().toString().trim();
        String cvv = cardCvv.getText().toString().trim();
        String type = cardType(number);
        // American Express cards get a four-digit CVV and all others three. This same value is
        // what addCard receives as rowIndex.
        int cvvLength = "AMEX".equals(type) ? 4 : 3;
        String error = null;
        // Numbers shorter than 12 characters are rejected before the Luhn check, and the field's
        // own filter caps input at 19.
        if (number.length() < 12 || !luhn(number)) {
            error = "Please enter a valid card number";
        } else if (!validExpiry(month, year)) {
            error = "Please enter a valid expiry date";
        } else if (cvv.length() != cvvLength) {
            error = "Please enter a valid CVV";
        }
        if (error != null) {
            listener.notifyError(error);
            return;
        }
        listener.hideSoftKeyboard();
        // The month is padded to two digits and the year widened to four, so month 3 and year 27
        // are sent as 03 and 2027.
        listener.addCard(cvv, number, month.length() == 1 ? "0" + month : month, "20" + year, type,
                saveCard.isChecked(), cvvLength, nickName.getText().toString().trim());
    }

    /**
     * Picks the network from the leading digits. The tests run in order and the first match wins,
     * so 34 or 37 give AMEX and any leading 4 gives VISA.
     */
    static String cardType(String number) {
        if (number.startsWith("34") || number.startsWith("37")) return "AMEX";
        if (number.startsWith("4")) return "VISA";
        // matches() must fit the whole string, hence the trailing .* here. First two digits 51 to
        // 55 or 22 to 27 give MASTER, for example 5412 or 2221.
        if (number.matches("^(5[1-5]|2[2-7]).*")) return "MASTER";
        if (number.matches("^(60|65|81|82|508).*")) return "RUPAY";
        if (number.matches("^(30|36|38|39).*")) return "DINERS";
        // Anything unmatched, including an empty string, falls through to UNKNOWN.
        return "UNKNOWN";
    }

    /**
     * Luhn checksum: going right to left, every second digit is doubled, and the total must be a
     * multiple of 10. For 79927398713 the sum is 70, so it passes.
     */
    private static boolean luhn(String number) {
        int sum = 0;
        boolean doubled = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            // Any non-digit character fails the whole check rather than adding a wrong value.
            if (digit < 0 || digit > 9) return false;
            if (doubled) {
                digit *= 2;
                // Subtracting 9 equals adding the two digits of the doubled value; for example, 7
                // doubles to 14, which counts as 5.
                if (digit > 9) digit -= 9;
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }

    /**
     * Accepts month 1 to 12 with a two-digit year, as long as that month has not yet ended, so a
     * card stays valid through its expiry month. A blank or non-numeric entry fails through
     * NumberFormatException.
     */
    private static boolean validExpiry(String month, String year) {
        try {
            int m = Integer.parseInt(month);
            // Years are read as 2000 plus the two digits, so 27 becomes 2027.
            int y = 2000 + Integer.parseInt(year);
            // The length test rejects a one-digit year such as 7, which would otherwise parse as
            // 2007.
            if (m < 1 || m > 12 || year.length() != 2) return false;
            Calendar now = Calendar.getInstance();
            int thisYear = now.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, hence the plus one. If the current month is June,
            // month 06 of the current year passes and 05 fails.
            return y > thisYear || (y == thisYear && m >= now.get(Calendar.MONTH) + 1);
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
