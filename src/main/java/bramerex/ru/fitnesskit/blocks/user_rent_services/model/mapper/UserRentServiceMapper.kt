/*
 * Declares the conversions from the rent API's nullable DTOs to the entities the rentals block
 * shows. There are single-item variants for each nested type and list variants for the repeated
 * ones.
 */
package bramerex.ru.fitnesskit.blocks.user_rent_services.model.mapper

import bramerex.ru.fitnesskit.blocks.user_rent_services.model.dto.ObjectOfIdAndTitleDto
import bramerex.ru.fitnesskit.blocks.user_rent_services.model.dto.RentFlowUserDto
import bramerex.ru.fitnesskit.blocks.user_rent_services.model.dto.RentalServiceDto
import bramerex.ru.fitnesskit.blocks.user_rent_services.model.dto.UserRentalServiceDto
import bramerex.ru.fitnesskit.blocks.user_rent_services.model.entity.ObjectOfIdAndTitleEntity
import bramerex.ru.fitnesskit.blocks.user_rent_services.model.entity.RentFlowUserEntity
import bramerex.ru.fitnesskit.blocks.user_rent_services.model.entity.RentalServiceEntity
import bramerex.ru.fitnesskit.blocks.user_rent_services.model.entity.UserRentalServiceEntity

/**
 * Entity strings, booleans, ints and lists are non-null while the DTO ones are nullable, so an
 * implementation must supply a value for every missing field.
 */
interface UserRentServiceMapper {
    fun mapObjectOfIdAndTitle(from: ObjectOfIdAndTitleDto): ObjectOfIdAndTitleEntity
    fun mapListOfObjectOfIdAndTitle(from: List<ObjectOfIdAndTitleDto>): List<ObjectOfIdAndTitleEntity>
    fun mapRentalService(from: RentalServiceDto): RentalServiceEntity
    fun mapRentFlowUser(from: RentFlowUserDto): RentFlowUserEntity
    fun mapListOfRentFlowUser(from: List<RentFlowUserDto>): List<RentFlowUserEntity>
    fun mapUserRentalService(from: UserRentalServiceDto): UserRentalServiceEntity
    /**
     * UserRentServicesInteractorImpl calls this on every API response.
     */
    fun mapListOfUserRentalService(from: List<UserRentalServiceDto>): List<UserRentalServiceEntity>
}
