/*
 * Converts a nullable home-section network response into a FeedResponse of events, combined feed
 * entries, menus and school metadata. Each list is mapped from the response's home block, and a
 * missing block or list gives an empty list. Nullable strings fall back to empty strings, and ids
 * and flags go through safeLong and safeBoolean. Events gain display fields for their date range
 * and time span. Menus have their month and day fields rebuilt from the name whenever the name
 * parses into a calendar.
 */
package app.feed.mapper

import app.api.model.HomeSectionResponse
import app.events.model.Event
import app.feed.model.CombinedFeed
import app.feed.model.FeedResponse
import app.feed.model.Meta
import app.menu.model.Menu
import common.util.safeBoolean
import common.util.safeLong
import common.util.toCalendar
import common.util.toDisplayDate
import common.util.toDisplayTime
import java.util.Calendar
import java.util.Locale

/**
 * Mapper that turns network payloads into domain-friendly feed models
 */
class FeedMapper {

    /**
     * A null response still returns a FeedResponse, with three empty lists and a Meta holding
     * empty strings.
     */
    fun map(response: HomeSectionResponse?): FeedResponse {
        val home = response?.home

        // Start and end count as the same month when only the letter characters of their display
        // dates match.
        val events = home?.events?.map { responseEvent ->
            val sameMonth = responseEvent.formattedStart.toDisplayDate().filter { it.isLetter() } ==
                responseEvent.formattedEnd.toDisplayDate().filter { it.isLetter() }
            // Within one month, but on different dates, the end keeps only its digits, so display
            // dates such as "12 Mar" and "15 Mar" give "15". If both dates are identical, the full
            // end date is kept.
            val displayEnd = if (sameMonth && responseEvent.formattedStart.toDisplayDate() != responseEvent.formattedEnd.toDisplayDate()) {
                // keep only day numbers when month unchanged
                responseEvent.formattedEnd.toDisplayDate().filter { it.isDigit() }
            } else {
                responseEvent.formattedEnd.toDisplayDate()
            }

            // month holds the start's display date, startDate holds the computed end text, and
            // parsedTime joins start and end times with " - ", while formattedStart and
            // formattedEnd keep the raw strings.
            Event(
                id = responseEvent.id.safeLong(),
                title = responseEvent.title.orEmpty(),
                venue = responseEvent.venue.orEmpty(),
                description = responseEvent.description.orEmpty(),
                allDay = responseEvent.allDay.safeBoolean(),
                formattedEnd = responseEvent.formattedEnd.orEmpty(),
                formattedStart = responseEvent.formattedStart.orEmpty(),
                latitude = responseEvent.latitude.orEmpty(),
                longitude = responseEvent.longitude.orEmpty(),
                month = responseEvent.formattedStart.toDisplayDate(),
                parsedTime = "${responseEvent.formattedStart.toDisplayTime()} - ${responseEvent.formattedEnd.toDisplayTime()}",
                startDate = displayEnd,
                customSectionId = responseEvent.customSectionId.safeLong()
            )
        }.orEmpty()

        // Each combined entry is copied field by field, with orEmpty replacing missing values.
        val combined = home?.combinedFeed?.map {
            CombinedFeed(
                id = it.id.safeLong(),
                title = it.title.orEmpty(),
                content = it.content.orEmpty(),
                content_text = it.contentText.orEmpty(),
                status = it.status.orEmpty(),
                time_ago = it.timeAgo.orEmpty(),
                author = it.author.orEmpty(),
                author_avatar = it.authorAvatar.orEmpty(),
                cover_image = it.coverImage.orEmpty(),
                link = it.link.orEmpty(),
                source = it.source.orEmpty(),
                live_feed_images = it.liveFeedImages.orEmpty(),
                gallery_images = it.galleryImages.orEmpty(),
                image_large = it.imageLarge.orEmpty()
            )
        }.orEmpty()

        // The Menu is first filled from the response's own month and day fields, which stay as
        // they are when the name does not parse.
        val menus = home?.menus?.map {
            val mapped = Menu(
                id = it.id.safeLong(),
                name = it.name.orEmpty(),
                breakfast = it.breakfast.orEmpty(),
                lunch = it.lunch.orEmpty(),
                dinner = it.dinner.orEmpty(),
                date = it.date.orEmpty(),
                month = it.month.orEmpty(),
                dayOfWeek = it.dayOfWeek.orEmpty(),
                dayOfMonth = it.dayOfMonth.orEmpty()
            )

            // When the name parses, month and weekday become short names in the device's default
            // locale.
            it.name.orEmpty().toCalendar()?.let { cal ->
                mapped.month = cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()).orEmpty()
                // getDisplayName may return null, and orEmpty turns that into an empty string.
                mapped.dayOfWeek = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()).orEmpty()
                // The day is written without padding, so the 5th gives "5".
                mapped.dayOfMonth = cal.get(Calendar.DAY_OF_MONTH).toString()
            }
            mapped
        }.orEmpty()

        // Meta values fall back to empty strings when the response or its meta block is null.
        return FeedResponse(
            listEvents = events,
            listCombined = combined,
            listMenus = menus,
            meta = Meta(
                schoolName = response?.meta?.schoolName.orEmpty(),
                logoUrl = response?.meta?.logoUrl.orEmpty()
            )
        )
    }
}
