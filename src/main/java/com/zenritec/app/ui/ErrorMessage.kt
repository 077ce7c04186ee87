/*
 * Wraps an optional message as a GamesViewModel.Builder<Nothing> whose equality, hash and text
 * depend only on that message.
 */
package com.zenritec.app.ui

class ErrorMessage(val message: String?) : GamesViewModel.Builder<Nothing>() {
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ErrorMessage) {
            return false
        }
        val that: ErrorMessage = other as ErrorMessage
        if (message != that.message) {
            return false
        }
        return true
    }


    public override fun hashCode(): Int {
        // A null message hashes to 0, so two instances with null messages are equal and share a
        // hash.
        val text: String = message ?: return 0
        return text.hashCode()
    }

    public override fun toString(): String {
        return StringBuilder("Error(message=").append(message).append(')').toString()
    }
}
