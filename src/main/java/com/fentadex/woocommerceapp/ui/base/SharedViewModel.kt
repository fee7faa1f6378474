package com.fentadex.woocommerceapp.ui.base

import androidx.lifecycle.ViewModel

/** A view model a screen shares with its dialogs and sheets; it holds nothing yet. */
class SharedViewModel : ViewModel()
