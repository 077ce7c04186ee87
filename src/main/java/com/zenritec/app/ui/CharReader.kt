package com.zenritec.app.ui

/** A source of characters that can be read into a buffer. */
@ReaderApi
interface CharReader {
    /**
     * Reads characters into a buffer.
     *
     * @param buffer       The buffer that receives the characters read.
     * @param bufferOffset The index of `buffer` at which to begin writing.
     * @param count        The number of characters to read.
     */
    fun read(buffer: CharArray, bufferOffset: Int, count: Int): Int
}
