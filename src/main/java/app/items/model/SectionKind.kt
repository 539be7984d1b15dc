/*
 * Maps each section kind to the drawable resource id of its icon and to the keywords that name it.
 * Each entry passes one icon id followed by any number of keywords.
 */
package app.items.model

import com.branelor.washington50.R

/**
 * Maps section keywords to the drawable resource of the section's icon.
 */
enum class SectionKind(val iconResource: Int, vararg keywords: String) {
    HOME(R.drawable.ic_home, "home"),
    LIVE_FEED(R.drawable.ic_live_feed, "live_feed", "live_feeds"),
    NEWS(R.drawable.ic_news, "articles", "news", "news_feed"),
    /**
     * Reuses the NEWS icon, so news and combined feed sections show the same drawable.
     */
    COMBINED_FEED(R.drawable.ic_news, "feed", "combined_feed"),
    EVENTS(R.drawable.ic_events, "events", "events2"),
    ATHLETICS(R.drawable.ic_athletics, "scores_schedules", "athletics", "sports", "athletics2"),
    STAFF(R.drawable.ic_staff, "directories", "staff", "directory", "faculty"),
    DINING(R.drawable.ic_dining, "menus", "dining", "dining2"),
    NOTIFICATIONS(R.drawable.ic_notifications, "notifications"),
    DOCUMENTS(R.drawable.ic_documents, "documents"),
    SETTINGS(R.drawable.ic_settings, "settings", ""),
    ABOUT_US(R.drawable.ic_about_us, "about_us", "handbook", "district_policies", "skyward"),
    ADMIN_QUESTIONS(R.drawable.ic_form_admin_questions, "admin_questions"),
    ASK_A_TEACHER(R.drawable.ic_form_ask_a_teacher, "ask_a_teacher"),
    BUS_INFORMATION(R.drawable.ic_form_bus_information, "bus_information"),
    LUNCH_INFORMATION(R.drawable.ic_form_lunch_information, "lunch_information"),
    REGISTRATION_FORM(R.drawable.ic_form_generic, "registration_form"),
    STUDENT_ORGANIZATION(R.drawable.ic_form_student_information, "student_organization_form"),
    TECH_SUPPORT(R.drawable.ic_form_tech_support, "tech_support"),
    WEATHER_FORM(R.drawable.ic_form_weather, "weather_form"),
    SOCIAL_MEDIA(R.drawable.ic_social_media, "social_media"),
    /**
     * 0 is not a valid Android resource id, so this entry carries no icon.
     */
    DEFAULT(0, "");

    /**
     * Here keywords is the vararg constructor parameter; toList copies it into a read-only list.
     */
    val keywords: List<String> = keywords.toList()

    /**
     * Empty, but lets extension functions be declared on SectionKind.Companion.
     */
    companion object
}
