package com.alnodor.wandkit.core.domain.events

import com.alnodor.wandkit.core.domain.forms.models.FeedbackForm

/** The form fetched for an event is the form shown. */
typealias EventFormModel = FeedbackForm
