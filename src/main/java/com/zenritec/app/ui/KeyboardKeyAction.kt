/*
 * Handles one on-screen keyboard press against a shared query state, with kind picking the key
 * set: control keys, a whole-term pick that searches at once, or character keys that edit the
 * query.
 */
package com.zenritec.app.ui

import androidx.lifecycle.viewModelScope

import kotlin.Unit

import kotlinx.coroutines.launch

class KeyboardKeyAction(
    val key: String,
    val viewModel: HomeViewModel2,
    val queryState: StateHolder<String>,
    val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            // Keys other than the three named ones do nothing.
            0 ->   when (key) {
                "CLEAR" -> queryState.value = ""
                "SPACE" -> queryState.value += " "
                "SEARCH" -> {
                    val query = queryState.value
                    viewModel.search(query)
                }
            }

            1 ->{ queryState.value = key
                viewModel.search(key) }
            else ->
                when (key) {
                    "&123" -> {}
                    "\u232b" -> {
                        if (queryState.value.isNotEmpty()) {
                            queryState.value = queryState.value.dropLast(1)
                        }
                    }

                    "\ud83c\udf10" -> {}
                    else -> {
                        val newQuery = queryState.value + key.lowercase()
                        queryState.value = newQuery
                        // Searches only from the third character on: "ab" plus "C" gives "abc",
                        // length 3, which launches a search job; a deleting key never starts one.
                        if (queryState.value.length > 2) {
                            viewModel.viewModelScope.launch(block = SearchLoadJob(viewModel, queryState.value))
                        }

                    }
                }
        }
        return Unit
    }
}
