package unnamed

/** Log tags and encrypted request values, as the view models call them (CaseConverter.getLogTag / encrypt). */
object CaseConverter {
    @JvmStatic
    fun getLogTag(cls: Class<*>): String? = Logger2.getLogTag(cls)

    @JvmStatic
    fun encrypt(plain: String?): String? = CryptoUtils.encrypt(plain)
}
