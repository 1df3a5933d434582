/*
 * Converts a UserDocumentDto into a UserDocumentEntity, keeping id and type, mapping each URL with
 * a new UrlMapper, and dropping approved.
 */
package com.bratanor.user.mappers

import com.bratanor.hyperinutils.mappers.Mapper
import com.bratanor.user.model.UserDocumentDto
import com.bratanor.user.model.UserDocumentEntity

class UserDocumentMapper : Mapper<UserDocumentDto, UserDocumentEntity> {
    override fun map(model: UserDocumentDto) =
        UserDocumentEntity(
            model.id, model.type,
            model.urls.map { UrlMapper().map(it) })
}
