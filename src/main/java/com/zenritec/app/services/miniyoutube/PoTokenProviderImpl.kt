package com.zenritec.app.services.miniyoutube

import org.schabi.newpipe.extractor.services.youtube.PoTokenProvider

/** The proof-of-origin token provider handed to the extractor (NewPipeService.init). */
object PoTokenProviderImpl : PoTokenProvider
