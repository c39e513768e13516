/*
 * Two singleton states for an offer, ToApply or Applied, serializable alongside Offer.
 */
package com.renralio.model

import java.io.Serializable

sealed class OfferState : Serializable {
    object ToApply : OfferState()
    object Applied : OfferState()
}
