/*
 * Maps a child to its year of birth as text, or an empty string when null.
 */
package user.mappers

import com.bratanor.user.model.Child

class YearOfBirthMapper : (Child) -> String
{
    override fun invoke(child: Child): String
    {
        return child.yearOfBirth?.toString() ?: ""
    }

    companion object
    {
        val instance = YearOfBirthMapper()
    }
}
