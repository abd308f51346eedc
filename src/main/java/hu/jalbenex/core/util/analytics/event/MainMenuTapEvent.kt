/*
 * A main-menu tap; menu_name is the tapped entry's enum name.
 */
package hu.jalbenex.core.util.analytics.event

class MainMenuTapEvent(menuName: MenuName) : AnalyticsEvent("main_menu_tap", "menu_name" to menuName) {
    enum class MenuName { home_button, stations, rewards, profile, pay_at_pump }
}
