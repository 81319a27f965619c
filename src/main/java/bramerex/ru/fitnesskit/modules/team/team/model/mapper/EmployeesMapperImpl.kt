/*
 * Converts coach DTOs, in both the current and the obsolete format, into CoachData and replaces
 * every missing text field with an empty string. The list overloads map item by item through the
 * single-item mappers. Both single-item mappers share the rating formatter and the same
 * department-flattening loop. Only the current format falls back to a second image field when the
 * primary image URL is blank.
 */
package bramerex.ru.fitnesskit.modules.team.team.model.mapper

import bramerex.ru.fitnesskit.modules.team.team.model.dto.CoachDepartmentDto
import bramerex.ru.fitnesskit.modules.team.team.model.dto.CoachDepartmentDtoObsolete
import bramerex.ru.fitnesskit.modules.team.team.model.dto.CoachDto
import bramerex.ru.fitnesskit.modules.team.team.model.dto.CoachDtoObsolete
import bramerex.ru.fitnesskit.modules.team.team.presenter.CoachData
import bramerex.ru.fitnesskit.modules.team.team.presenter.CoachDepartmentData

class EmployeesMapperImpl : EmployeesMapper {

    /**
     * The result keeps the input order and size; the capacity of 10 is only a starting size, so
     * longer lists still grow.
     */
    override fun map(from: List<CoachDto>): List<CoachData> {
        val coaches = ArrayList<CoachData>(10)
        from.forEach {
            coaches.add(map(it))
        }
        return coaches
    }

    override fun mapObsolete(from: List<CoachDtoObsolete>): List<CoachData> {
        val coaches = ArrayList<CoachData>(10)
        from.forEach {
            coaches.add(mapObsolete(it))
        }
        return coaches
    }

    override fun map(from: CoachDto): CoachData {
        return CoachData(
                from.employeeId ?: "",
                from.name ?: "",
                from.lastName ?: "",
                from.secondName ?: "",
                from.position ?: "",
                from.phone ?: "",
                from.email ?: "",
                from.description ?: "",
                when {
                    // A whitespace-only URL such as "  " passes isNullOrEmpty but fails the trim
                    // check, so coachImage is used instead.
                    from.imageUrl.isNullOrEmpty().not() && from.imageUrl!!.trim().isNotEmpty() -> from.imageUrl!!
                    else -> from.coachImage ?: ""
                },
                from.workingHours ?: "",
                mapRating(from.rating),
                from.departments?.let {
                    val departments = ArrayList<CoachDepartmentData>(10)
                    var name = ""
                    it.forEach {
                        // name is reset after every entry, so a department with no name of its own
                        // gets an empty name rather than the previous one's.
                        name = it.name ?: name
                        departments.add(CoachDepartmentData(name, it.position ?: ""))
                        name = ""
                    }
                    departments
                } ?: emptyList()
        )
    }

    /**
     * Examples: null gives an empty string, 0 gives "0" with no /5 suffix, and 4.25 gives "4.3/5".
     * String.format uses the default locale, so the decimal separator can be a comma.
     */
    private fun mapRating(rating: Float?): String {
        if (rating == null) return ""
        if (rating == 0f) return "0"
        return String.format("%.1f", rating) + "/5"
    }

    private fun mapObsolete(coachDto: CoachDtoObsolete): CoachData = coachDto.run {
        CoachData(
                employeeId ?: "",
                name ?: "",
                lastName ?: "",
                secondName ?: "",
                position ?: "",
                phone ?: "",
                email ?: "",
                description ?: "",
                imageUrl ?: "",
                workingHours ?: "",
                mapRating(rating),
                departments?.let {
                    val departments = ArrayList<CoachDepartmentData>(10)
                    var name = ""
                    it.forEach {
                        name = it.name ?: name
                        departments.add(CoachDepartmentData(name, it.position ?: ""))
                        name = ""
                    }
                    departments
                } ?: emptyList()
        )
    }
}
