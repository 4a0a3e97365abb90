/*
 * Lists country dialling codes in a RecyclerView and reports a tapped code through EventBus. Each
 * row takes the country name after "+ <code>" and shows "+", the code in login_blue, then that
 * name. Which event is posted on tap depends on type. CountryCodeFragment builds a fresh adapter
 * for every search result and passes its dto.flag as type.
 */
package com.calsatra.ui.auth.login

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calsatra.R
import com.calsatra.model.CountryAreaCode
import com.calsatra.ui.auth.CodeEvent
import com.calsatra.ui.auth.CodeInputEvent
import com.calsatra.ui.auth.CodeSentEvent
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import org.greenrobot.eventbus.EventBus

/**
 * type picks the event posted on tap: 0 gives CodeSentEvent, 1 gives CodeInputEvent, 2 gives
 * CodeEvent, and any other value posts nothing.
 */
class CountryCodeAdapter(
    private val items: List<CountryAreaCode>,
    private val context: Context,
    val type: Int
) : RecyclerView.Adapter<CountryCodeAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textName: TextView = view.findViewById(R.id.txt_name)


    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_country_code, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = items[position]
        val code = data.areaCode
        val codeSize = code.length
        val name = data.name
        // The text after "+ <code>" in the name is shown next to the highlighted code
        val split = name.split("+ " + code)
        // Precondition: the name holds "+ <code>" followed by text. For example, name "+ 44 United
        // Kingdom" with code "44" splits into "" and " United Kingdom", which trims to "United
        // Kingdom". Without the separator, split returns one element and index 1 throws.
        val countryName = split[1].trim()
        val spannable = SpannableString(code)
        val spannableString = SpannableString(countryName)
        // The colour span runs from 0 to codeSize, so it covers the whole code and nothing else.
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.login_blue)),
            0,
            codeSize,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        holder.textName.text = TextUtils.concat("+", spannable, "  ", spannableString)
        holder.itemView.setSafeOnClickListener {
            // The adapter type decides which event carries the picked code
            when (type) {
                0 -> {
                    // spannable.toString() drops the span, so the event carries the bare code
                    // without "+" or colour.
                    EventBus.getDefault().post(CodeSentEvent(spannable.toString()))
                }
                1 -> {
                    EventBus.getDefault().post(CodeInputEvent(spannable.toString()))
                }
                2 -> {
                    EventBus.getDefault().post(CodeEvent(spannable.toString()))
                }
            }
        }
    }
}
