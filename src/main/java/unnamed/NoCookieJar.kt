package unnamed

/** A cookie jar that never accepts any cookies. */
class NoCookieJar : CookieStore {
  override fun loadCookies(url: RequestUrl): List<Cookie> = emptyList()

  /**
   * Incoming cookies are dropped, so loadCookies never has any to return.
   */
  override fun saveCookies(url: RequestUrl, cookies: List<Cookie>) {}
}
