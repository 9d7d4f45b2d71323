/*
 * Builds the personal-details editing screen in Compose, together with the save-or-delete action
 * shown with it. MainUI collects four state flows from ProfileDetailsViewModel and passes each
 * value down to a labelled field. Name and date-of-birth edits go back through setName or
 * setDateOfBirth, and each is followed by enableSaveButton(customer). The phone and email fields
 * get no edit icon and ignore their callbacks. TextFieldWithCustomLabel keeps its own
 * TextFieldValue in line with the incoming text and unlocks typing only from its trailing icon,
 * while DatePickerTextField opens a platform DatePickerDialog and reports the chosen day as a
 * yyyy-MM-dd string.
 */
package com.galtatia.profiledetails.views

import android.app.DatePickerDialog
import android.view.ContextThemeWrapper
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtatia.R
import com.galtatia.profiledetails.models.Customer
import com.galtatia.profiledetails.viewmodel.ProfileDetailsViewModel
import java.util.Calendar

/**
 * A single-line field that starts read-only. The label shows only while text is non-empty and the
 * placeholder only while it is empty, so exactly one of the two is visible at a time. Each
 * keystroke goes out through updateText, and the caller is expected to feed the new value back in
 * as text.
 */
@Composable
fun TextFieldWithCustomLabel(
    modifier: Modifier = Modifier,
    text: String,
    label: String,
    placeHolder: String,
    isPhoneOrEmail: Boolean = false,
    updateText: (String) -> Unit
) {
    // Nothing in this composable sets it back to false, so once the icon unlocks the field it
    // stays editable while it remains in composition.
    var isEditEnabled by remember { mutableStateOf(false) } // Whether the field is editable
    val focusRequester = remember { FocusRequester() } // Create focus requester
    // Remembered once from the first text, so a later change to the text parameter would not reach
    // the field without the effect below. It also holds the cursor and selection, which a plain
    // String could not.
    var textFieldValue by remember { mutableStateOf(TextFieldValue(text)) }

    // Sync text changes
    LaunchedEffect(text) {
        // The guard lets a value echoed back from the caller pass without touching the cursor.
        // Typing "Ann" calls updateText("Ann"), text comes back as "Ann", it equals
        // textFieldValue.text, and nothing is reset. A value set from outside, such as "Maria",
        // replaces the field with the cursor placed at 5.
        if (text != textFieldValue.text) {
            textFieldValue = TextFieldValue(text, TextRange(text.length))
        }
    }
    // readOnly keeps the field from taking input until the edit icon flips it and asks for focus.
    TextField(
        value = textFieldValue,
        readOnly = !isEditEnabled,
        label = {
            if (text.isNotEmpty())
                Text(
                    label,
                    style = TextStyle(
                        colorResource(R.color.text_color),
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.regular))
                    )
                )
        },
        placeholder = {
            if (text.isEmpty())
                Text(placeHolder)
        }
        ,
        onValueChange = {
            textFieldValue = it
            updateText(it.text)
        },
        modifier = modifier
            .background(color = Color.White)
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp)
            .clickable(enabled = !isPhoneOrEmail) { }
            .focusRequester(focusRequester),

        singleLine = true,
        trailingIcon = {
            if (!isPhoneOrEmail) {
                // Only editable fields get the icon, so with isPhoneOrEmail true nothing can ever
                // turn isEditEnabled on.
                Image(
                    painter = painterResource(R.drawable.ic_edit),
                    contentDescription = "Edit",
                    modifier = Modifier.clickable {
                        // Flipping the flag takes effect on the next recomposition, when readOnly
                        // becomes false.
                        isEditEnabled = true // Make the field editable
                        // Set cursor to the end of the text
                        textFieldValue =
                            textFieldValue.copy(selection = TextRange(textFieldValue.text.length))
                        // Focus is requested here so the keyboard opens straight after unlocking,
                        // without a second tap on the field itself.
                        focusRequester.requestFocus() // Request focus
                    }
                )
            }
        },
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.White,
            focusedIndicatorColor = colorResource(R.color.separator2),
            unfocusedIndicatorColor = colorResource(R.color.separator2),
            focusedLabelColor = Color.Black,
            unfocusedLabelColor = Color.DarkGray,
            placeholderColor = Color.LightGray
        )
    )
}


/**
 * Wires the view model's flows to the four fields. The customer is passed unchanged to
 * enableSaveButton after every name or date edit.
 */
@Composable
fun MainUI(
    modifier: Modifier = Modifier,
    viewModel: ProfileDetailsViewModel,
    customer: Customer?
) {
    // collectAsState recomposes MainUI on each emission, which is how values set through setName
    // and setDateOfBirth, or loaded from elsewhere, reach the fields.
    val name by viewModel.name.collectAsState()
    val phoneNumber by viewModel.phoneNumber.collectAsState()
    val dateOfBirth by viewModel.dateOfBirth.collectAsState()
    val email by viewModel.email.collectAsState()

    // View Layout
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // setName runs first, so the view model already holds the new name when
        // enableSaveButton(customer) is called.
        TextFieldWithCustomLabel(
            text = name,
            label = stringResource(R.string.msg_edit_text_user_name),
            placeHolder = stringResource(R.string.msg_edit_text_user_name),
            updateText = {
                viewModel.setName(it)
                viewModel.enableSaveButton(customer)
            })
        // Phone Number Input
        TextFieldWithCustomLabel(
            text = phoneNumber,
            label = stringResource(R.string.msg_mobile_hint),
            placeHolder = stringResource(R.string.msg_mobile_hint),
            isPhoneOrEmail = true,
            updateText = { })

        // Email Input
        TextFieldWithCustomLabel(
            text = email, label = stringResource(R.string.msg_email_hint),
            placeHolder = stringResource(R.string.msg_email_hint),
            isPhoneOrEmail = true, updateText = {
            })

        // Date of Birth Input
        DatePickerTextField(date = dateOfBirth,
            onDateChange = {
                viewModel.setDateOfBirth(it)
                viewModel.enableSaveButton(customer)
            },
            label = stringResource(R.string.msg_bday_hint),
            placeHolder = stringResource(R.string.msg_dob_format_default)
        )
    }
}

/**
 * Shows the date as read-only text; the value changes only through onDateChange from the dialog.
 * The trailing icon sets showDatePicker, which puts the dialog-building effect into composition.
 */
@Composable
fun DatePickerTextField(
    date: String,
    onDateChange: (String) -> Unit,
    label: String,
    placeHolder: String,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    var showDatePicker by remember { mutableStateOf(false) }

    // A fresh Calendar is read on every recomposition, so the dialog opens on the current day
    // rather than on the date already shown.
    val calendar = Calendar.getInstance()

    // The dialog is built and shown once from an effect while the flag is true and dismissed when
    // it leaves composition; both the date callback and cancel clear the flag.
    if (showDatePicker) {
        // The Unit key makes the effect run once each time showDatePicker turns true. When the
        // flag turns false, the effect leaves composition and its onDispose runs.
        DisposableEffect(Unit) {
            val customContext = ContextThemeWrapper(context, R.style.DatePickerStyle)
            val datePickerDialog = DatePickerDialog(
                customContext,
                { _, year: Int, month: Int, dayOfMonth: Int ->
                    val formattedDate = "%04d-%02d-%02d".format(year, month + 1, dayOfMonth)
                    // DatePickerDialog reports months from 0, hence the month + 1 above. Month 0
                    // with day 9 becomes "-01-09", and the year is padded to four digits.
                    onDateChange(formattedDate)
                    // Clearing the flag removes the effect, so the next tap on the icon can start
                    // it again.
                    showDatePicker = false
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            // Without this, a dialog cancelled with back or an outside tap would leave the flag
            // true, and tapping the icon again would not change the state or reopen the dialog.
            datePickerDialog.setOnCancelListener {
                showDatePicker = false
            }
            datePickerDialog.show()
            // Dismisses the dialog if the field leaves composition while it is still showing, for
            // example when the screen is left mid-pick.
            onDispose {
                // After a date is picked, the dialog has already closed itself, so this call only
                // matters in the other case.
                datePickerDialog.dismiss()
            }
        }
    }
    // enabled = false together with the empty onValueChange means the text can't be typed into;
    // the date arrives only through the date parameter.
    TextField(
        value = date,
        enabled = false,
        readOnly = true,
        label = {
            Text(
                label,
                style = TextStyle(
                    colorResource(R.color.text_color),
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.regular))
                )
            )
        },
        placeholder = {
            Text(
                placeHolder
            )
        }
        ,
        onValueChange = {},
        modifier = modifier
            .background(color = Color.White)
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp),
        singleLine = true,
        trailingIcon = {
            Image(
                painter = painterResource(R.drawable.ic_edit),
                contentDescription = "Select date",
                modifier = Modifier.clickable { showDatePicker = true }
            )
        },
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.White,
            focusedIndicatorColor = colorResource(R.color.separator2),
            unfocusedIndicatorColor = colorResource(R.color.separator2),
            focusedLabelColor = Color.Black,
            unfocusedLabelColor = Color.DarkGray,
            placeholderColor = Color.LightGray
        )
    )
}

/**
 * Shows either the full-width save button or the delete row, never both. The Boolean passed to
 * onClick tells the caller which one was tapped: true for save and false for delete.
 */
@Composable
fun SaveOrDeleteAccountOptionUI(
    modifier: Modifier = Modifier,
    isSaveEnabled: Boolean,
    onClick: (isSaveOption: Boolean) -> Unit
) {
    // When saving is possible, the delete option is hidden until the flag turns false again.
    if (isSaveEnabled) {
        Button(
            onClick = { onClick(true) },
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp),
            shape = RoundedCornerShape(5.dp),

            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(R.color.button_add_normal),
                contentColor = colorResource(R.color.text_button_apply_active),
                disabledContainerColor = colorResource(R.color.text_address_title_color),
                disabledContentColor = colorResource(R.color.color000000)
            )
        ) {
            Text(
                text = stringResource(R.string.save_button_text),
                modifier = Modifier
                    .fillMaxWidth(),
                style = TextStyle(
                    Color.White,
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.bold)),
                    textAlign = TextAlign.Center
                )
            )
        }
    } else {
        // The whole row, icon and text together, is the tap target for deleting the account.
        Row(
            modifier = modifier
                .padding(start = 8.dp)
                .clickable { onClick(false) },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Image(painter = painterResource(R.drawable.baseline_delete_24), contentDescription = "delete account")
             // Kotlin's uppercase() applies invariant-locale rules, so the result does not depend
             // on the device locale.
             Text(
               text = stringResource(R.string.delete_account_text).uppercase(),
               modifier = Modifier.padding(start = 4.dp),
               style = TextStyle(
                   colorResource(R.color.black),
                   fontSize = 16.sp,
                   fontFamily = FontFamily(Font(R.font.bold)),
                   textAlign = TextAlign.Center
                               )
                          )
        }
    }


}

@Preview
@Composable
private fun PreviewUI() {
}
