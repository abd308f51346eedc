package hu.jalbenex.core.util.analytics

/** Values shared by several analytics events. */
class AnalyticsEnum {
    enum class FilterType { shop, food, fuel, car_wash }

    enum class PostPaymentStatus { unavailable }
}
