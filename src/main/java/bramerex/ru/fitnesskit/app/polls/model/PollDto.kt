/*
 * A poll from the server. Every field may be missing, and only polls with a non-empty URL are
 * offered.
 */
package bramerex.ru.fitnesskit.app.polls.model

class PollDto(val id: Int?, val title: String?, val url: String?)
