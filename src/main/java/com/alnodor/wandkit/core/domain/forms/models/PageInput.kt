package com.alnodor.wandkit.core.domain.forms.models

/** The value that a user gave on a page. */
data class PageInput(val value: String)
