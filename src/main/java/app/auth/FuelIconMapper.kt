/*
 * Maps backend identifiers to display and analytics values. fuelIconRes turns a fuel product id
 * and a station brand into a drawable resource, and filterTypeForIcon sorts icon names into
 * analytics filter types. Both are plain string switches with no shared state, so matching is
 * exact and case-sensitive.
 */
package app.auth

import androidx.annotation.DrawableRes
import app.R
import hu.jalbenex.core.domain.model.MapBrand
import hu.jalbenex.core.util.analytics.AnalyticsEnum
import logging.AppLog

/**
 * Fuel icon mapping and filter type analytics mapping.
 */
object FuelIconMapper {

    /**
     * An unrecognised id returns 0, which Android treats as no resource. Several ids share one
     * drawable: "DYNAMIC_98" and "EVO_98_PLUS" both give evo_98_plus.
     */
    @DrawableRes
    fun fuelIconRes(id: String, brand: MapBrand): Int {
        // The brand matters only for some ids. "LPG" with MapBrand.INA gives lpg_ina, and with any
        // other brand it gives lpg. "ELECTRONIC_VEHICLE_CHARGER" picks the Slovnaft drawable for
        // both SLOVNAFT and MOL.
        return when (id) {
            "EVO_100_PLUS" -> R.drawable.evo_100_plus
            "EVO_98_PLUS" -> R.drawable.evo_98_plus
            "DYNAMIC_DIESEL", "EVO_DIESEL_PLUS" -> R.drawable.evo_diesel_plus
            "DYNAMIC_98" -> R.drawable.evo_98_plus
            "EVO_95" -> R.drawable.evo_95
            "EVO_95_PLUS" -> R.drawable.evo_95_plus
            "EVO_DIESEL", "LOTOS_DIESEL", "LOTOS_DIESEL_TIR" -> R.drawable.evo_diesel
            "LPG" -> if (brand == MapBrand.INA) R.drawable.lpg_ina else R.drawable.lpg
            "AD_BLUE" -> R.drawable.adblue
            "ADBLUE_DISPENSER_AVAILABLE" -> R.drawable.adblue
            "BLUE_DIESEL" -> R.drawable.blue_diesel
            "EUROSUPER_100_CLASS_PLUS" -> if (brand == MapBrand.INA) R.drawable.eurosuper_100_ina else R.drawable.eurosuper_100
            "EURODIESEL" -> if (brand == MapBrand.INA) R.drawable.eurodiesel_no_plus_ina else R.drawable.eurodiesel_no_plus_omv
            "EURODIESEL_CLASS_PLUS" -> if (brand == MapBrand.INA) R.drawable.eurodiesel_ina else R.drawable.eurodiesel
            "EUROSUPER_95" -> if (brand == MapBrand.INA) R.drawable.eurosuper_95_no_plus_ina else R.drawable.eurosuper_95
            "EUROSUPER_95_CLASS_PLUS" -> if (brand == MapBrand.INA) R.drawable.eurosuper_95_ina else R.drawable.eurosuper_95_class_plus
            "LOTOS_95" -> R.drawable.eurosuper_95
            "RACING_102" -> if (brand == MapBrand.SLOVNAFT) R.drawable.racing_102_slovnaft else R.drawable.racing_102
            "XXL" -> R.drawable.xxl
            "CNG" -> R.drawable.cng
            "ELECTRONIC_VEHICLE_CHARGER" -> if (brand == MapBrand.SLOVNAFT || brand == MapBrand.MOL) R.drawable.electronic_vehicle_charger_slovnaft else R.drawable.electronic_vehicle_charger
            "INA_EURODIESEL_BS_ARKTIK" -> R.drawable.ina_eurodiesel_bs_arktik
            else -> 0
        }
    }

    // ============================================
    // Filter Type Mapping (String -> AnalyticsEnum.FilterType)
    // ============================================

    /**
     * Maps backend icon names to analytics FilterType values.
     */
    fun filterTypeForIcon(iconName: String): AnalyticsEnum.FilterType? {
        // Names are compared exactly, so "EVO_95" falls to the else branch while "evo_95" gives
        // fuel. air_compressor and vacuum_cleaner count as car_wash, and mobilePayment and plugee
        // count as fuel.
        return when (iconName) {
            "shop_home" -> AnalyticsEnum.FilterType.shop
            "restaurant" -> AnalyticsEnum.FilterType.food
            "racing_102" -> AnalyticsEnum.FilterType.fuel
            "pump_home" -> AnalyticsEnum.FilterType.fuel
            "jet_wash" -> AnalyticsEnum.FilterType.car_wash
            "coffee" -> AnalyticsEnum.FilterType.food
            "evo_95" -> AnalyticsEnum.FilterType.fuel
            "evo_100_plus" -> AnalyticsEnum.FilterType.fuel
            "pastry" -> AnalyticsEnum.FilterType.food
            "plugee" -> AnalyticsEnum.FilterType.fuel
            "mobilePayment" -> AnalyticsEnum.FilterType.fuel
            "car_wash_home" -> AnalyticsEnum.FilterType.car_wash
            "evo_diesel_plus" -> AnalyticsEnum.FilterType.fuel
            "car_wash" -> AnalyticsEnum.FilterType.car_wash
            "snack_home" -> AnalyticsEnum.FilterType.food
            "lpg" -> AnalyticsEnum.FilterType.fuel
            "soup" -> AnalyticsEnum.FilterType.food
            "air_compressor" -> AnalyticsEnum.FilterType.car_wash
            "pizza" -> AnalyticsEnum.FilterType.food
            "vacuum_cleaner" -> AnalyticsEnum.FilterType.car_wash
            "pizza_wrap" -> AnalyticsEnum.FilterType.food
            "evo_diesel" -> AnalyticsEnum.FilterType.fuel
            "hot_dog" -> AnalyticsEnum.FilterType.food
            "gastro_home" -> AnalyticsEnum.FilterType.food
            "sandwich" -> AnalyticsEnum.FilterType.food
            else -> {
                // An unmatched name is logged under the STATION_UTILS tag and yields null, so
                // callers get no filter type for it.
                AppLog.appLog.tag("STATION_UTILS")
                AppLog.appLog.warn("Unknown iconName: $iconName")
                null
            }
        }
    }
}
