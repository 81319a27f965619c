/*
 * The server's configuration version. It may be missing, and SplashInteractorImpl turns that into
 * an empty string.
 */
package bramerex.ru.fitnesskit.app.splash.model.dto

class VersionDto(val version: String?)
