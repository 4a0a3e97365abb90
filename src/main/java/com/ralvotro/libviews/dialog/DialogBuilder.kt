/*
 * Collects a dialog's message and button texts and listeners into one DialogParams, turning string
 * resource IDs into text through the context as each setter runs. Setters return the builder so
 * calls can be chained. createFragment or show must come last, because only then are the params
 * put into the fragment's arguments bundle.
 */
package com.ralvotro.libviews.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager

open class DialogBuilder(private val context: Context) {
    private val params = DialogParams()


    fun setMessage(@StringRes messageRes: Int): DialogBuilder {
        params.setMessage(context.resources.getString(messageRes))
        return this
    }

    fun setPositiveButton(
        @StringRes positiveButtonTextRes: Int,
        listener: DialogInterface.OnClickListener?
    ): DialogBuilder {
        params.setPositiveButtonText(context.resources.getString(positiveButtonTextRes))
        params.setPositiveButtonListener(listener)
        return this
    }

    fun setNegativeButton(
        @StringRes negativeButtonTextRes: Int,
        listener: DialogInterface.OnClickListener? = null
    ): DialogBuilder {
        params.setNegativeButtonText(context.resources.getString(negativeButtonTextRes))
        params.setNegativeButtonListener(listener)
        return this
    }

    fun createFragment(): BuilderDialogFragment {
        // The params go into the arguments under the fragment's own key, so the fragment reads
        // them back from its arguments bundle.
        return BuilderDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable(BuilderDialogFragment.ArgumentsKey.key(), params)
            }
        }
    }

    /**
     * With a null manager the fragment is still created and returned, but never shown.
     */
    fun show(fragmentManager: FragmentManager?): BuilderDialogFragment {
        return createFragment().apply {
            if (fragmentManager != null) {
                show(fragmentManager)
            }
        }
    }
}
