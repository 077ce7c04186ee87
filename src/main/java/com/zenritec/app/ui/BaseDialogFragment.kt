package com.zenritec.app.ui

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Base class of the app's bottom sheets; each subclass gives its theme and its view. */
open class BaseDialogFragment : BottomSheetDialogFragment()
