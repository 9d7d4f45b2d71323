/*
 * Shows an editable list of address fields, one row per AddressField, and writes each edit
 * straight back into that same object. Binding fills a row's label, hint and text and sets its
 * border and error visibility from isValid. One text watcher per holder stores input_text as the
 * user types, and getData hands back the live list, so callers read the typed values from it.
 */
package com.galtatia.location

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.R
import com.galtatia.models.location.AddressField

class AddressFieldAdapter(
    private val context: Context,
    internal val addressFields: ArrayList<AddressField>
) : RecyclerView.Adapter<AddressFieldAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val field_key: AppCompatTextView = view.findViewById(R.id.field_key)
        val field_value: AppCompatEditText = view.findViewById(R.id.field_value)
        val error_message: AppCompatTextView = view.findViewById(R.id.error_message)

        /**
         * The watcher is attached once per holder, not on each bind, so it looks up its field by
         * the current position on every change.
         */
        init {
            field_value.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?, start: Int, count: Int, after: Int
                ) {}

                override fun onTextChanged(
                    charSequence: CharSequence?, start: Int, before: Int, count: Int
                ) {}

                override fun afterTextChanged(editable: Editable?) {
                    // Skips the write when the holder has no bound position, which would otherwise
                    // index the list with -1.
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        val currentField = addressFields[bindingAdapterPosition]
                        currentField.input_text = editable?.toString()?:""
                    }
                }
            })
        }
    }

    fun getData() : ArrayList<AddressField> {
        return addressFields
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.address_field_element, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val addressField = addressFields[position]
        holder.field_key.text = addressField.heading_text

        holder.field_value.hint = addressField.placeholder_text
        // Read before the setText calls below, since each one fires the watcher, which can
        // overwrite input_text with the text being shown.
        val typedText = addressField.input_text
        // Clearing first keeps a reused row from showing an earlier field's text; typed text then
        // beats default_text, e.g. default Home with typed Flat 2 shows Flat 2.
        holder.field_value.setText("")
        if (!addressField.default_text.isNullOrEmpty()) { holder.field_value.setText(addressField.default_text) }
        if (!typedText.isNullOrEmpty()) { holder.field_value.setText(typedText) }

        // INVISIBLE keeps the error message's space in the row, unlike GONE.
        if (addressField.isValid) { holder.field_value.background = ContextCompat.getDrawable(context, R.drawable.rounded_border_e5e6ea); holder.error_message.visibility = View.INVISIBLE }
        else { holder.field_value.background = ContextCompat.getDrawable(context, R.drawable.rounded_border_cf5c63); holder.error_message.visibility = View.VISIBLE }
    }

    override fun getItemCount(): Int {
        return addressFields.size
    }
}
