/*
 * Converts a URL transfer object into an entity, copying its language and URL unchanged.
 */
package com.bratanor.user.mappers

import com.bratanor.hyperinutils.mappers.Mapper
import com.bratanor.user.model.UrlDto
import com.bratanor.user.model.UrlEntity

class UrlMapper : Mapper<UrlDto, UrlEntity> {
    override fun map(model: UrlDto): UrlEntity {

        return UrlEntity(model.lang, model.url)
    }

}
