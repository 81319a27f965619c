package bramerex.ru.fitnesskit.modules.team.team.presenter

import bramerex.ru.fitnesskit.ui.components.items.HeaderItem2

/** The team list's rows: each department's title followed by its coaches; coaches with no department come first, untitled. */
class TeamUIMapper {
    fun map(coaches: List<CoachData>): List<Any> =
        coaches.groupBy { it.departments.firstOrNull()?.name ?: "" }.toSortedMap().flatMap { (department, members) ->
            (if (department.isEmpty()) emptyList<Any>() else listOf<Any>(HeaderItem2(department))) + members
        }
}
