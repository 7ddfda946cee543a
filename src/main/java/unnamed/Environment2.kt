package unnamed

/** The offerwall server environment (ServerUrls.DEV / STG / PROD). */
enum class Environment2 {
    Development,
    Staging,
    Production
}
