/*
 * Inflates fragment_blank and adds no behaviour of its own. onViewCreated calls initViews once the
 * view exists, and initViews is currently empty. New instances come from Factory.create, which
 * takes no arguments.
 */
package com.calsatra.ui.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.calsatra.R

class BlankFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_blank, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }


    fun initViews() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        fun create(): BlankFragment {
            return BlankFragment()
        }
    }
}
