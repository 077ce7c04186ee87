/*
 * Forwards loads and four-string queries to an ApiService. fetchWithDefaults gives s1 a decoded
 * default, fills the third argument with another decoded string, and passes s2 fourth.
 */
package com.zenritec.app.ui

class SuspendRepository(val source: ApiService) {
    suspend fun loadData(): ApiResult = source.load()

    suspend fun fetchData(s: String, s1: String, s2: String, s3: String): ApiResult = source.query(s, s1, s2, s3)

    companion object {
        suspend fun fetchWithDefaults(repo: SuspendRepository, s: String, s1: String = StringDecoder.decode(8964360617286054276L), s2: String) =
            repo.fetchData(s, s1, StringDecoder.decode(8964360608696119684L), s2)
    }
}
