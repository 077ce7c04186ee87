/*
 * Gson type token that keeps the generic type of a nullable ArrayList of nullable MovieFiles.
 */
package com.zenritec.app.ui

import com.google.gson.reflect.TypeToken
import com.zenritec.plugin.api.MovieFiles

class MovieFilesListType : TypeToken<java.util.ArrayList<MovieFiles?>?>() {
}
