/*
 * Gson wrapper that reads the JSON "news" array into a list of EventDto.
 */
package com.bratanor.hyperinutils.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class EventsDto(@SerializedName("news") val eventsDto: List<EventDto>)
