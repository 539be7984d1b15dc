/*
 * Groups sections into types by the keywords that name them; Section uses SETTINGS when no type is
 * given.
 */
package app.items.model

enum class SectionType(vararg keywords: String) {
    HOME("home"),
    LIVE_FEED("live_feed", "live_feeds"),
    NEWS("articles", "news", "news_feed"),
    COMBINED_FEED("feed", "combined_feed"),
    EVENTS("events"),
    ATHLETICS("scores_schedules", "athletics", "sports"),
    STAFF("directories", "staff", "directory", "faculty"),
    DINING("menus", "dining"),
    NOTIFICATIONS("notifications"),
    DOCUMENTS("documents"),
    SETTINGS("settings", ""),
    /**
     * dining2, athletics2 and events2 count as pages here but as DINING, ATHLETICS and EVENTS in
     * SectionKind, so a section's type and icon are resolved separately.
     */
    PAGES("pages", "about_us", "handbook", "district_policies", "lunch_information", "bus_information", "skyward", "dining2", "athletics2", "events2"),
    FORMS("forms", "report_a_bully", "ask_a_question", "volunteer", "get_involved", "celebrate", "admin_questions", "student_organization_form", "registration_form", "ask_a_teacher", "weather_form", "tech_support"),

    SOCIAL_MEDIA("social_media");

    val keywords: List<String> = keywords.toList()

    companion object
}
