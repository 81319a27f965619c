/*
 * A read-only holder for the club id and the device and app details.
 */
package bramerex.ru.fitnesskit.network

class FitnessKitUserInfo(
    val clubId: Int,
    val platform: String,
    val osVersion: String,
    val deviceToken: String,
    val locale: String,
    val appVersion: String
)
