/*
 * Builds the banner block presenter from a new interactor with its banner mapper, a balance
 * formatter and the shared BannersStorage singleton; every call makes new objects except the
 * storage.
 */
package bramerex.ru.fitnesskit.blocks.more_banner_block

import bramerex.ru.fitnesskit.blocks.more_banner_block.model.interactor.MoreBannerBlockInteractorImpl
import bramerex.ru.fitnesskit.blocks.more_banner_block.model.mapper.BannerMapperImpl
import bramerex.ru.fitnesskit.blocks.more_banner_block.presenter.MoreBannerBlockPresenter
import bramerex.ru.fitnesskit.blocks.more_banner_block.view.MoreBannerBlock
import bramerex.ru.fitnesskit.modules.team.team.model.BannersStorage
import bramerex.ru.fitnesskit.util.BalanceFormatter

class MoreBannerBlockAssembler {
    fun assemble(view: MoreBannerBlock) =
        MoreBannerBlockPresenter(view, MoreBannerBlockInteractorImpl(BannerMapperImpl()), BalanceFormatter(), BannersStorage.getInstance())
}
