/*
 * Flattens a club list into ClubItem entries grouped by city. Each club's city and icon name come
 * from ClubSettings by club id. Groups are emitted in sorted city order, and clubs keep their
 * input order within a group.
 */
package bramerex.ru.fitnesskit.screens.new_more.select_club_screen.mapper

import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.club.ClubSettings
import bramerex.ru.fitnesskit.base.ResourcesProviderImpl
import bramerex.ru.fitnesskit.dataFromKmm.club_data.ClubData
import bramerex.ru.fitnesskit.modules.selectclub.presenter.ClubItem

class SelectClubScreenMapper(
    private val resourcesProvider: ResourcesProviderImpl
) {

    fun map(clubs: List<ClubData>): List<Any> {
        val result = mutableListOf<Any>()
        val mapOfItems: MutableMap<String, MutableList<ClubItem>> = mutableMapOf()
        clubs.forEach { club ->

            //get settings data of current club
            val clubSettingsData = ClubSettings.clubs[club.getId()]

            // A club absent from ClubSettings, or with an empty city, falls into the REST_CITIES
            // group.
            val city: String = clubSettingsData?.getCity() ?: ""
            val cityName = if (city.isEmpty()) REST_CITIES else city

            // A missing setting or icon name gives 0 here, and 0 makes the next line use
            // R.drawable.logo.
            val icon: Int = clubSettingsData?.getIcon()?.let {
                resourcesProvider.getDrawableResourceId(it)
            } ?: 0

            val clubIcon = if (icon != 0) icon else R.drawable.logo


            // The first club seen for a city creates that city's list.
            if (!mapOfItems.containsKey(cityName)) {
                mapOfItems[cityName] = mutableListOf()
            }
            mapOfItems[cityName]?.add(
                ClubItem(
                    id = club.getId(),
                    name = club.getName() ?: "",
                    address = club.getAddress() ?: "",
                    image = clubIcon
                )
            )
        }

        // cities in alphabetical order, clubs of each city kept together
        mapOfItems.toSortedMap().entries.forEach { (_, items) ->
            items.forEach { item ->
                result.add(item)
            }
        }

        // Although typed List<Any>, the result holds only ClubItem values.
        return result
    }

    companion object {
        /**
         * This label is sorted as an ordinary string key, so its place among the cities depends on
         * the city names.
         */
        private const val REST_CITIES = "Остальные"
    }
}
