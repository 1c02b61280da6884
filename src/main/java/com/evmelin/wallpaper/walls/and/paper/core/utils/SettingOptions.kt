package com.evmelin.wallpaper.walls.and.paper.core.utils

/** The settings screen's actions; the companion names are the settings rows' words for them. */
enum class SettingOptions {
    SHARE_APP, PRIVACY_POLICY, SEND_EMAIL, CONSENT_AD, THEME, FEEDBACK, CONSENT, PURCHASE, HOME;

    companion object {
        val Purchase = PURCHASE
        val Share = SHARE_APP
        val PrivacyPolicy = PRIVACY_POLICY
        val About = SEND_EMAIL
        val Home = HOME
        const val route = "settings"
    }
}
