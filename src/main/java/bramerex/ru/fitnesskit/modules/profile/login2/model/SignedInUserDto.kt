/*
 * Client fields returned by code confirmation. Any of them may be null.
 */
package bramerex.ru.fitnesskit.modules.profile.login2.model

class SignedInUserDto(val crmId: String?, val name: String?, val lastName: String?, val email: String?, val phone: String?)
