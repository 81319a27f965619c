package bramerex.ru.fitnesskit.modules.profile.membership_details.view

import androidx.recyclerview.widget.LinearSnapHelper

/** Settles the card carousel with one card in its centre. */
class CarouselSnapHelper : LinearSnapHelper()
