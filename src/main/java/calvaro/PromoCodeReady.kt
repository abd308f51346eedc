/*
 * Presenter state that carries the redeemed promo code string to the screen.
 */
package calvaro

data class PromoCodeReady(val code: String) : CustomerCareRepository()
