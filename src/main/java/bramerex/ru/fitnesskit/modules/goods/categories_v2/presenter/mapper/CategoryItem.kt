/*
 * Row for a subcategory: its title and image url.
 */
package bramerex.ru.fitnesskit.modules.goods.categories_v2.presenter.mapper

class CategoryItem(val title: String, val image: String)
