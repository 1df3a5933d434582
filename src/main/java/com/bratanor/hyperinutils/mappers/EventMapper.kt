package com.bratanor.hyperinutils.mappers

import com.bratanor.hyperinutils.models.Event
import com.bratanor.hyperinutils.models.EventDto
import java.text.SimpleDateFormat
import java.util.Locale

class EventMapper : Mapper<EventDto, Event> {

    /**
     * Throws if publishDate is missing or does not match "yyyy-MM-dd HH:mm:ss". Parsing uses the
     * device's default locale and time zone.
     */
    override fun map(model: EventDto) = with(model) {
        // Example: " \nA\n\n\nB " becomes "A\nB". The trim removes spaces and control characters
        // at both ends, and the "\n\n+" rule collapses each run of blank lines into one line
        // break.
        Event(
            id,
            content.trim { it <= ' ' }
            // \xA0 is a non-breaking space (nbsp) character.
                .replace("\\xA0".toRegex(), "")
                // Replace multi line breaks with single one
                .replace("\n\n+".toRegex(), "\n")
                // Removing line break if it's the first char
                .let { if (it.startsWith("\n")) "\n".toRegex().replaceFirst(it, "") else it },
            SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                Locale.getDefault()
            ).parse(publishDate)!!,
            title,
            priority,
            additionalHeading.orEmpty(),
            images.orEmpty(),
            introduction.orEmpty()
        )
    }
}
