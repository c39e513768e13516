// Data of the Google Places stand-in (see PlacesClient.kt): the places its predictions are drawn from.
package com.google.android.libraries.places.api.net

import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.model.TypeFilter.ADDRESS
import com.google.android.libraries.places.api.model.TypeFilter.CITIES

internal class StandInPlace(val text: String, val country: String, val type: TypeFilter)

/**
 * Only Paris, Lyon, Marseille, Bruxelles and London are listed as cities, so a CITIES query for
 * any other town gives no prediction, where the real client would find it.
 */
internal val PLACES = listOf(
    StandInPlace("10 Rue de Rivoli, Paris, France", "FR", ADDRESS),
    StandInPlace("Avenue des Champs-Élysées, Paris, France", "FR", ADDRESS),
    StandInPlace("Rue de la Paix, Paris, France", "FR", ADDRESS),
    StandInPlace("Rue du Faubourg Saint-Honoré, Paris, France", "FR", ADDRESS),
    StandInPlace("5 Avenue Anatole France, Paris, France", "FR", ADDRESS),
    StandInPlace("Place Bellecour, Lyon, France", "FR", ADDRESS),
    StandInPlace("12 Rue de la République, Lyon, France", "FR", ADDRESS),
    StandInPlace("La Canebière, Marseille, France", "FR", ADDRESS),
    StandInPlace("Quai des Chartrons, Bordeaux, France", "FR", ADDRESS),
    StandInPlace("Rue Nationale, Lille, France", "FR", ADDRESS),
    StandInPlace("Place du Capitole, Toulouse, France", "FR", ADDRESS),
    StandInPlace("Cours des 50 Otages, Nantes, France", "FR", ADDRESS),
    StandInPlace("Promenade des Anglais, Nice, France", "FR", ADDRESS),
    StandInPlace("Place Kléber, Strasbourg, France", "FR", ADDRESS),
    StandInPlace("Paris, France", "FR", CITIES),
    StandInPlace("Lyon, France", "FR", CITIES),
    StandInPlace("Marseille, France", "FR", CITIES),
    StandInPlace("Grand-Place, Bruxelles, Belgique", "BE", ADDRESS),
    StandInPlace("Rue Neuve, Bruxelles, Belgique", "BE", ADDRESS),
    StandInPlace("Boulevard d'Avroy, Liège, Belgique", "BE", ADDRESS),
    StandInPlace("Meir, Antwerpen, België", "BE", ADDRESS),
    StandInPlace("Bruxelles, Belgique", "BE", CITIES),
    StandInPlace("10 Downing Street, London, UK", "GB", ADDRESS),
    StandInPlace("Oxford Street, London, UK", "GB", ADDRESS),
    StandInPlace("Baker Street, London, UK", "GB", ADDRESS),
    StandInPlace("Deansgate, Manchester, UK", "GB", ADDRESS),
    StandInPlace("Princes Street, Edinburgh, UK", "GB", ADDRESS),
    StandInPlace("London, UK", "GB", CITIES),
    StandInPlace("Rue du Rhône, Genève, Suisse", "CH", ADDRESS),
    StandInPlace("Rue de la Gare, Luxembourg, Luxembourg", "LU", ADDRESS),
    StandInPlace("Unter den Linden, Berlin, Deutschland", "DE", ADDRESS),
    StandInPlace("Paseo de la Castellana, Madrid, España", "ES", ADDRESS),
    StandInPlace("Rue Sainte-Catherine, Montréal, QC, Canada", "CA", ADDRESS)
)
