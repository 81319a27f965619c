/*
 * The payload for saveDeviceToken: the push token and whether it is an HMS token.
 */
package bramerex.ru.fitnesskit.fcm

class DeviceTokenDto(val token: String, val isHms: Boolean)
