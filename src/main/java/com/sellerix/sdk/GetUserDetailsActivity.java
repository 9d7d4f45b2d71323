/*
 * Collects an email address and a mobile number, pre-filled from a User passed in the launching
 * intent under "user", and hands the result back to the caller. onCreate fills the fields from the
 * incoming User's valid values. The OK button's handler validates both fields, updates or creates
 * the User, and finishes with RESULT_OK and the same "user" extra.
 */
package com.sellerix.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;

import com.sellerix.sdk.lib.User;
import com.sellerix.sdk.lib.utils.Utils;

/**
 * Activity to get user details email and mobile number.
 */

public class GetUserDetailsActivity extends Activity implements OnClickListener {
    /**
     * Null when the intent carried no "user" extra; otherwise it holds the User deserialized from
     * the intent.
     */
    private User user;

    @Override
    public void onClick(View v) {
        EditText editEmail = (EditText) findViewById(R.id.editEmail);
        // Email is checked before phone. Each failed check just returns, leaving the activity
        // open.
        if (!Utils.isValidEmail(editEmail))
            return;

        EditText editPhone = (EditText) findViewById(R.id.editPhone);
        if (!Utils.isValidMobile(editPhone))
            return;

        String email = editEmail.getText().toString();
        String phone = editPhone.getText().toString();

        // An incoming User is updated rather than rebuilt, so whatever else it carries is returned
        // along with the new email and cell.
        if (this.user == null) {
            this.user = new User(email, phone);
        } else {
            this.user.setEmail(email);
            this.user.setCell(phone);
        }

        Intent intent = new Intent();
        intent.putExtra("user", this.user);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because Android rejects window features once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mk_activity_get_userdetails);

        this.user = (User) getIntent().getSerializableExtra("user");

        findViewById(R.id.btnGetDetailsOk).setOnClickListener(this);

        EditText editEmail = (EditText) findViewById(R.id.editEmail);
        EditText editPhone = (EditText) findViewById(R.id.editPhone);

        // Only values that pass the User's own validity checks are pre-filled; an invalid email or
        // cell leaves its field as the layout defines it.
        if (this.user != null) {
            if (this.user.isEmailValid()) {
                editEmail.setText(this.user.getEmail());
            }
            if (this.user.isCellValid()) {
                editPhone.setText(this.user.getCell());
            }
        }
    }
}
