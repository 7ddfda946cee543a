package unnamed

/** The offerwall server environment (ServerUrls.DEV / STG / PROD). */
enum class OfferwallEnvironment {
    Development,
    Staging,
    Production
}
