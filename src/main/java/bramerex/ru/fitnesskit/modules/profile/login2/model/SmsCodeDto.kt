/*
 * Answer to a code request: the expected code length, which may be absent.
 */
package bramerex.ru.fitnesskit.modules.profile.login2.model

class SmsCodeDto(val codeLength: Int?)
