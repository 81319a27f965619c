package bramerex.ru.fitnesskit.blocks.client_purchased_trainer_services.view

import android.view.View
import androidx.core.os.bundleOf
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.screens.any_screen.AnyScreen
import bramerex.ru.fitnesskit.user.User

/** The client's purchased services to book, those the trainer gives or all of them; a tap picks one and goes back. */
class ClientPurchasedServicesScreen : AnyScreen<Unit>() {
    override fun initViews(view: View) {
        super.initViews(view)
        setToolbarTitle(getString(R.string.choose_service))
        // A missing argument reads as an empty id, which lists all services for the online
        // booking.
        setupScreen(listOf(ClientPurchasedTrainerServicesItem(requireArguments().getString(TRAINER_ID_ARG).orEmpty(), User.instance.crmId)))
    }

    companion object {
        private const val TRAINER_ID_ARG = "TRAINER_ID_ARG"

        /**
         * The id goes in the arguments so it survives the fragment being recreated.
         */
        fun newInstance(trainerId: String) = ClientPurchasedServicesScreen().apply { arguments = bundleOf(TRAINER_ID_ARG to trainerId) }
    }
}
