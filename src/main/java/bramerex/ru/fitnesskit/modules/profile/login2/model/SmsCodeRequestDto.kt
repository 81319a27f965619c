/*
 * Sign-in body. A phone alone asks for a code; a phone with a code confirms it.
 */
package bramerex.ru.fitnesskit.modules.profile.login2.model

class SmsCodeRequestDto(val phone: String, val code: String? = null)
