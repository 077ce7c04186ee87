/*
 * Subclassing TypeToken keeps the List<MediaState> type argument available at runtime for Gson.
 */
package com.zenritec.app.ui

import com.google.gson.reflect.TypeToken
import com.zenritec.plugin.api.MediaState

class MediaStateListToken2 : TypeToken<List<MediaState>>() {}
