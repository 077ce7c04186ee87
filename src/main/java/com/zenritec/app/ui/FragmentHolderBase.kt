/*
 * Abstract fragment holder whose tag defaults to null when omitted.
 */
package com.zenritec.app.ui

import androidx.fragment.app.Fragment

abstract class FragmentHolderBase(fragment: Fragment, tag: String? = null) :
    FragmentHolder(fragment, tag)
