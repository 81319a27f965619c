/*
 * One family account; all fields are nullable, so callers compare isMain to true.
 */
package bramerex.ru.fitnesskit.user.userFamily

class FamilyUserDto(val crmId: String?, val name: String?, val isMain: Boolean?)
