/*
 * A selectable club: id, name, address and an integer image.
 */
package bramerex.ru.fitnesskit.modules.selectclub.presenter

class ClubItem(val id: Int, val name: String, val address: String, val image: Int)
