/*
 * Builds the family screen's presenter and sets it on the fragment; the interactor gets the
 * profile API and a CookieManager over the fragment's context.
 */
package bramerex.ru.fitnesskit.modules.profile.my_family

import bramerex.ru.fitnesskit.base.ResourcesProviderImpl
import bramerex.ru.fitnesskit.modules.profile.my_family.model.MyFamilyInteractor
import bramerex.ru.fitnesskit.modules.profile.my_family.presenter.MyFamilyPresenterImpl
import bramerex.ru.fitnesskit.modules.profile.my_family.view.MyFamilyFragment
import bramerex.ru.fitnesskit.network.ServiceFactory
import bramerex.ru.fitnesskit.network.interceptors.CookieManager

class MyFamilyAssembler {
    fun assemble(view: MyFamilyFragment) {
        // requireContext throws unless the fragment is attached.
        val context = view.requireContext()
        val interactor = MyFamilyInteractor(ServiceFactory.getProfileApiService(), CookieManager(context))
        view.presenter = MyFamilyPresenterImpl(view, interactor, ResourcesProviderImpl(context))
    }
}
