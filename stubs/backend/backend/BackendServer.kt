/*
 * Answers the app's backend calls from in-memory maps that the constructor reads from the seed
 * file, so every change made through the API lasts only as long as this object. Each exchange runs
 * in handle, which checks the version header, serves the blob, stories and public-link paths
 * itself, and otherwise parses the JSON body and query and passes them to route. route matches the
 * method and the first three path segments, then tries lookups, routeLoyalty and routePayment in
 * turn; a null from one means the next is tried, and null from all gives 404. Errors are thrown as
 * HttpError and turned into the error envelope in one place.
 */
package backend

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.BindException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import javax.crypto.Cipher
import kotlin.math.cos
import kotlin.math.sqrt

/**
 * Stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 that keeps
 * its state in memory, seeded from seed.json beside this file. It serves the paths of the app's
 * Retrofit interfaces (package api, LoyaltyApi, AzureBlobStorage) with the app's envelopes:
 * requests `{"data": ...}`, answers `{"response": ...}`, errors `{"message", "errors": [{"errorCode"}]}`.
 * An expired access token gets 401 EXPIRED_TOKEN, a deactivated member 412, an app below
 * minVersion 426.
 */
class BackendServer(port: Int = 18765, seedFile: File = File("stubs/backend/seed.json")) {

    private val moshi = Moshi.Builder().build()
    private val mapAdapter = moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
    private val anyAdapter = moshi.adapter(Any::class.java)

    private val seed = mapAdapter.fromJson(seedFile.readText())!!
    private val members = list(seed["members"]).associateBy { it["email"] as String }.toMutableMap()
    private val stations = list(seed["stations"])
    private val languageFiles = map(seed["languages"])
    /**
     * Cut to whole seconds because the HTTP date format drops milliseconds; otherwise a client
     * sending back the Last-Modified value would always look older than this date and never get
     * 304.
     */
    private val languageModified = Date((System.currentTimeMillis() / 1000) * 1000)

    /** Access token -> email and expiry; refresh token -> email. */
    private val accessTokens = mutableMapOf<String, Pair<String, Long>>()
    private val refreshTokens = mutableMapOf<String, String>()
    private val resetTokens = mutableMapOf<String, String>()

    /** Lifetime of new access tokens; tests may shorten it. */
    var accessTokenLifetimeMs = 15 * 60 * 1000L
    /** Lowest app version (the "version" header) still served; older apps get 426. */
    var minVersion = 0
    /** Every request, in order: method and path (read by the tests while the server thread adds to it). */
    val requests: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()
    val customerCareMessages = mutableListOf<Map<String, Any?>>()
    /** The status of the last answer. */
    var lastStatus = 0
        private set

    /** Binds [port], waiting up to 20 s while an earlier server, stopped or dropped, still holds it. */
    private val server = (1..40).firstNotNullOf { attempt ->
        try {
            HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        } catch (held: BindException) {
            if (attempt == 40) throw held
            System.gc() // a dropped server's socket closes once it is collected
            Thread.sleep(500)
            null
        }
    }.apply {
        // Every request runs under the lock on this object, so the in-memory maps are changed by
        // one request at a time.
        createContext("/") { exchange -> synchronized(this@BackendServer) { handle(exchange) } }
    }

    val baseUrl get() = "http://127.0.0.1:${server.address.port}/"

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    fun member(email: String): MutableMap<String, Any?> = members.getValue(email)

    /** Expires every access token now, as if time had passed. */
    fun expireAccessTokens() = accessTokens.replaceAll { _, v -> v.first to 0L }

    private class HttpError(val code: Int, val errorCode: String?, message: String) : Exception(message)

    private fun handle(exchange: HttpExchange) {
        val method = exchange.requestMethod
        val path = exchange.requestURI.path
        requests += "$method $path"
        try {
            // A missing or non-numeric version header counts as Int.MAX_VALUE and is never
            // refused; with minVersion 5, version 4 gets 426 and version 5 passes.
            if ((exchange.requestHeaders.getFirst("version")?.toIntOrNull() ?: Int.MAX_VALUE) < minVersion) {
                throw HttpError(426, "UPGRADE_REQUIRED", "Update the app")
            }
            when {
                path.startsWith("/blob/") -> return blob(exchange, path.removePrefix("/blob/"))
                path.startsWith("/api/stories/v1/widgets/") -> return storiesWidget(exchange, path.substringAfterLast('/'))
                path.startsWith("/api/publiclink/v0/") -> return send(exchange, 200, "<html><body><h1>${path.substringAfterLast('/')}</h1></body></html>", "text/html")
            }
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8).takeIf { it.isNotBlank() }?.let { anyAdapter.fromJson(it) }
            val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.contains('=') }
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            // auth is passed as a lambda so a path checks the token only when its branch calls it;
            // public-key, login, register, idp and token never do, so they work without an
            // Authorization header.
            val answer = route(method, path.removePrefix("/api/"), body, query) { authenticate(exchange) }
            send(exchange, 200, mapAdapter.toJson(mapOf("response" to answer)))
        } catch (e: HttpError) {
            val error = mapOf("message" to e.message, "errors" to listOfNotNull(e.errorCode?.let { mapOf("errorCode" to it) }))
            send(exchange, e.code, mapAdapter.toJson(error))
        }
    }

    private fun authenticate(exchange: HttpExchange): MutableMap<String, Any?> {
        val (email, expiry) = accessTokens[exchange.requestHeaders.getFirst("Authorization")]
            ?: throw HttpError(401, "INVALID_TOKEN", "Not signed in")
        if (expiry < System.currentTimeMillis()) throw HttpError(401, "EXPIRED_TOKEN", "Token expired")
        val member = members.getValue(email)
        if (member["deactivated"] == true) throw HttpError(412, "DEACTIVATED", "Account deactivated")
        return member
    }

    private fun route(method: String, path: String, body: Any?, query: Map<String, String>, auth: () -> MutableMap<String, Any?>): Any? {
        val data = map(map(body)["data"])
        val segments = path.split('/')
        // Only the first three segments choose the case, so POST account/v1/password/change
        // matches "POST account/v1/password" and password takes the action from the last segment.
        return when ("$method ${segments.take(3).joinToString("/")}") {
            "GET auth/v1/public-key" -> mapOf("publicKey" to Base64.getEncoder().encodeToString(passwordKeys.public.encoded))
            "POST auth/v1/login" -> login(map(body))
            "POST auth/v1/register" -> mapOf("loginResult" to register(map(body)))
            "POST auth/v1/idp" -> mapOf("signInResult" to signInIdp(map(body)))
            "POST auth/v1/token" -> refresh(map(body))
            "POST account/v1/password" -> password(segments.last(), map(body), auth)
            "GET customer/v1/customer" -> customer(auth())
            "PATCH customer/v1/customer" -> customer(auth().also { patchCustomer(it, data) })
            "PATCH customer/v1/loyalty-card" -> linkLoyaltyCard(auth(), data["cardNumber"])
            "GET customer/v1/survey" -> map(auth()["survey"])
            "PATCH customer/v1/survey" -> auth().let { m -> map(m["survey"])["answers"] = map(body)["data"]; "OK" }
            "GET customer/v1/phone-prefixes" -> seed["phonePrefixes"]
            // Account deactivation: the member's later calls get 412.
            "DELETE customer/v1/customer" -> auth().let { it["deactivated"] = true; "OK" }
            "POST customer-care/v1/message" -> auth().let { customerCareMessages += data; "OK" }
            else -> lookups(method, segments, data, auth) ?: routeLoyalty(method, segments, data, query, auth) ?: routePayment(method, segments, data, query, auth)
                ?: throw HttpError(404, "NOT_FOUND", "No such path: $path")
        }
    }

    /** Plastic cards that the backend issued and that no member holds yet. */
    private val freePlasticCards = list(seed["plasticCards"]).map { it["cardNumber"] as String }.toMutableSet()

    /** Links an issued plastic card to the member; an unknown or malformed number is refused. */
    private fun linkLoyaltyCard(m: MutableMap<String, Any?>, cardNumber: Any?): Any? {
        // Removing the number both checks that it was issued and keeps a second member from
        // linking the same card.
        if (!freePlasticCards.remove(cardNumber)) throw HttpError(400, "INVALID_CARD_NUMBER", "No such card")
        customer(m)["loyaltyCardNumber"] = cardNumber; customer(m)["loyaltyCardType"] = "PLASTIC"
        return mapOf("customer" to customer(m), "status" to "ACTIVE")
    }

    private fun routeLoyalty(method: String, s: List<String>, data: Map<String, Any?>, query: Map<String, String>, auth: () -> MutableMap<String, Any?>): Any? {
        if (s.getOrNull(0) !in setOf("loyalty", "stations", "rms", "subscriptions")) return null
        if (s[0] == "stations") return stations(method, s.drop(2).joinToString("/"), data, query)
        val m by lazy { auth() }
        val loyalty by lazy { map(m["loyalty"]) }
        return when ("$method ${s.drop(2).joinToString("/")}") {
            "GET dashboard" -> mapOf("loyalty" to loyalty, "contentBlocks" to seed["contentBlocks"], "news" to seed["news"])
            "GET member" -> loyalty
            "GET activity" -> mapOf("activities" to m["activities"])
            "GET badges" -> mapOf("loyaltyBadges" to m["badges"])
            "GET partner-offers" -> mapOf("partnerOffers" to m["partnerOffers"])
            "POST partner-offers/promo-code" -> list(m["partnerOffers"]).firstOrNull { it["id"] == data["offerId"] }
                ?.let { offer -> offer.getOrPut("partnerOfferCode") { "PO-" + UUID.randomUUID().toString().take(8).uppercase() }
                    .let { mapOf("promoCode" to it, "codeType" to offer["partnerOfferCodeType"]) } }
                ?: throw HttpError(404, "OFFER_NOT_FOUND", "No such offer")
            "POST campaigns" -> loyalty.also { campaign(it, data["campaignId"])["status"] = "ACTIVE" }
            "PUT campaigns/consent" -> "OK".also { campaign(loyalty, data["campaignId"])["consented"] = data["consentGiven"] }
            "POST minigames/engage" -> "OK".also { campaign(loyalty, data["campaignId"])["status"] = "COMPLETED" }
            "POST scratch-card" -> "OK".also {
                map(map(loyalty["campaigns"])["scratchCard"]).takeIf { it["campaignId"] == data["campaignId"] }
                    ?.set("scratched", true) ?: throw HttpError(404, "CAMPAIGN_NOT_FOUND", "No such campaign")
            }
            "POST stickers/redeem" -> redeemStickers(m, loyalty, data)
            else -> when {
                method == "GET" && s.getOrNull(2) == "transactions" ->
                    list(m["activities"]).firstOrNull { it["transactionId"] == s[3] } ?: throw HttpError(404, "NOT_FOUND", "No such transaction")
                method == "GET" && s.getOrNull(2) == "coupons" ->
                    mapOf("stationIds" to (list(loyalty["benefits"]).firstOrNull { it["id"] == s[3] }?.get("sesIds") ?: emptyList<String>()))
                s[0] == "rms" -> if (method == "GET") map(m["rms"]) else "OK".also { map(m["rms"])["answer"] = data["rating"] }
                s[0] == "subscriptions" -> subscription(m, loyalty, s.drop(2).joinToString("/"), data)
                else -> null
            }
        }
    }

    private fun routePayment(method: String, s: List<String>, data: Map<String, Any?>, query: Map<String, String>, auth: () -> MutableMap<String, Any?>): Any? {
        if (s.getOrNull(0) !in setOf("payment", "fueling")) return null
        val m = auth()
        papPayment(m, method, s.drop(2), data)?.let { return it }
        val addresses = m.getOrPut("billingAddresses") { mutableListOf<Any?>() } as MutableList<Any?>
        return when ("$method ${s.drop(2).take(2).joinToString("/")}") {
            "GET pin" -> mapOf("hasPin" to (m["pinHash"] != null))
            // Three wrong checks in a row block the PIN until it is reset; a right one before that sets the count back.
            "POST pin/check" -> {
                val wrong = m["wrongPins"] as? Int ?: 0
                // Trace: with wrongPins at 2, a wrong PIN sets it to 3 and answers
                // remainingAttempts 0; from then on allowed is false even for the right PIN until
                // pin/reset sets the count to 0.
                val allowed = wrong < 3 && m["pinHash"] != null && m["pinHash"] == hash(m, data["pin"])
                m["wrongPins"] = if (allowed) 0 else minOf(wrong + 1, 3)
                if (allowed) mapOf("allowed" to true) else mapOf("allowed" to false, "remainingAttempts" to 3 - (m["wrongPins"] as Int))
            }
            "POST pin/change" -> {
                if (m["pinHash"] != null && m["pinHash"] != hash(m, data["oldPin"])) throw HttpError(400, "WRONG_PIN", "Wrong PIN")
                m["pinHash"] = hash(m, data["newPin"]); mapOf("hasPin" to true)
            }
            "POST pin/reset" -> { m["pinHash"] = hash(m, data["pin"]); m["wrongPins"] = 0; mapOf("hasPin" to true) }
            "GET billing-addresses" -> mapOf("billingAddressList" to addresses)
            "POST billing-addresses" -> { addresses += data.toMutableMap().also { it["id"] = UUID.randomUUID().toString() }; mapOf("billingAddressList" to addresses) }
            // An address without an id is a new one.
            "PUT billing-addresses" -> {
                val index = addresses.indexOfFirst { map(it)["id"] == data["id"] }
                if (data["id"] == null) addresses += data + ("id" to UUID.randomUUID().toString())
                else if (index < 0) throw HttpError(404, "NOT_FOUND", "No such address")
                else addresses[index] = data
                mapOf("billingAddressList" to addresses)
            }
            "DELETE billing-addresses/${s.getOrNull(3)}" -> {
                if (!addresses.removeAll { map(it)["id"] == s[3] }) throw HttpError(404, "NOT_FOUND", "No such address")
                mapOf("billingAddressList" to addresses)
            }
            "GET billing-countries" -> seed["countries"]
            "GET company" -> list(seed["companies"]).firstOrNull { it["taxId"] == query["taxId"] && it["countryCode"] == query["countryCode"] }
                ?: throw HttpError(404, "COMPANY_NOT_FOUND", "No such company")
            "DELETE payment-methods" -> {
                val cards = list(m["cards"]).toMutableList()
                if (!cards.removeAll { it["id"] == data["storedPaymentMethodId"] }) throw HttpError(404, "NOT_FOUND", "No such card")
                m["cards"] = cards; mapOf("response" to "disabled")
            }
            "POST payment-methods" -> paymentMethods(m)
            "POST payments" -> if (data["paymentMethod"] != null) storeCard(m, map(data["paymentMethod"])) else mapOf("resultCode" to "Refused")
            "POST payment-requests" -> mapOf("resultCode" to "Refused")
            "GET amounts" -> seed["fuelingAmounts"]
            "GET ongoing" -> mapOf("ongoing" to m["ongoingFueling"])
            // The payment provider stand-in never authorises.
            else -> if (method == "POST" && (s[2] == "payments" || s.last() in setOf("payment", "transaction"))) mapOf("resultCode" to "Refused")
                else fueling(m, method, s.drop(2), data, query)
        }
    }

    /** A new card, stored for the member when the payment provider authorises it. */
    private fun storeCard(m: MutableMap<String, Any?>, card: Map<String, Any?>): Any {
        if (!paymentProviderAuthorises) throw HttpError(402, "PAYMENT_REFUSED", "The card was refused")
        m["cards"] = list(m["cards"]) + (card - "type" + ("id" to "card-" + UUID.randomUUID().toString().take(8)))
        return mapOf("resultCode" to "Authorised")
    }

    /** The member's stored cards, and the kinds of payment that may be added. */
    private fun paymentMethods(m: Map<String, Any?>) = mapOf(
        "storedPaymentMethods" to list(m["cards"]).map { it + ("type" to "scheme") },
        "paymentMethods" to listOf(mapOf("type" to "scheme", "name" to "Cards")),
    )

    private fun fueling(m: MutableMap<String, Any?>, method: String, s: List<String>, data: Map<String, Any?>, query: Map<String, String>): Any? {
        val id = s.getOrNull(1)
        val station = stations.firstOrNull { it["id"] == id }
        return when ("$method ${s.getOrNull(0)}/${s.getOrNull(2)}") {
            "GET stations/pumps" -> station?.let { st ->
                val pumps = list(st["pumps"]).filter { p -> query["hosePosition"]?.let { (p["pumpNumber"] as Double).toInt() == it.toInt() } ?: true }
                mapOf("fuelPumps" to pumps, "pumpStation" to mapOf("id" to st["id"], "name" to st["name"], "address" to st["address"]))
            } ?: throw HttpError(404, "STATION_NOT_FOUND", "No such station")
            "POST stations/postpaid" -> {
                if (station == null) throw HttpError(404, "STATION_NOT_FOUND", "No such station")
                val fuelingId = UUID.randomUUID().toString()
                m["ongoingFueling"] = mapOf("fuelingId" to fuelingId, "stationName" to station["name"], "pumpNumber" to data["pumpNumber"], "state" to "STARTED")
                mapOf("fuelingId" to fuelingId, "state" to "STARTED")
            }
            "GET fuelings/state", "GET fuelings/summary" -> map(m["ongoingFueling"]).takeIf { it["fuelingId"] == id }
                ?.let { if (s[2] == "state") mapOf("fuelingId" to id, "state" to "STARTED") else it }
                ?: throw HttpError(404, "NOT_FOUND", "No such fueling")
            else -> null
        }
    }

    // ---- pay at pump: the payment with the PIN's authorisation, the pump's reservation, the fueling's progress ----

    /** Whether the payment provider stand-in authorises a payment; it refuses unless a test lets it. */
    var paymentProviderAuthorises = false
    /** Pumps held by a paid fueling, as "stationId/pumpNumber". */
    private val reservedPumps = mutableSetOf<String>()

    private fun papPayment(m: MutableMap<String, Any?>, method: String, s: List<String>, data: Map<String, Any?>): Any? = when {
        method == "POST" && s.size == 2 && s[0] == "payments" -> {
            val reference = data["reference"] as? String ?: throw HttpError(400, "MISSING_REFERENCE", "No pump named")
            val station = stations.firstOrNull { it["id"] == reference.substringBefore('/') } ?: throw HttpError(404, "STATION_NOT_FOUND", "No such station")
            val pump = list(station["pumps"]).firstOrNull { (it["pumpNumber"] as Double).toInt().toString() == reference.substringAfter('/') }
            if (list(m["cards"]).none { it["id"] == data["storedPaymentMethodId"] }) throw HttpError(400, "UNKNOWN_CARD", "No such card")
            if (pump == null || reference in reservedPumps) throw HttpError(409, "PUMP_RESERVATION_FAILED", "The pump could not be reserved")
            if (!paymentProviderAuthorises) throw HttpError(402, "PAYMENT_REFUSED", "The payment was refused")
            reservedPumps += reference
            val fuelingId = UUID.randomUUID().toString()
            m["ongoingFueling"] = mutableMapOf(
                "fuelingId" to fuelingId, "stationName" to station["name"], "pumpNumber" to pump["pumpNumber"], "fuelName" to (pump["fuels"] as List<*>).first(),
                "amount" to data["amount"], "currency" to data["currency"], "state" to "STARTED", "reference" to reference,
            )
            mapOf("resultCode" to "Authorised", "fuelingId" to fuelingId)
        }
        method == "GET" && s.getOrNull(0) == "fuelings" && s.getOrNull(2) == "state" -> {
            val fueling = map(m["ongoingFueling"]).takeIf { it["fuelingId"] == s[1] } ?: throw HttpError(404, "NOT_FOUND", "No such fueling")
            // Each look moves the fueling on: the pump starts, then fuels the paid amount and frees the pump.
            if (fueling["state"] == "STARTED") fueling["state"] = "FUELING"
            else if (fueling["state"] == "FUELING") {
                val station = stations.first { it["name"] == fueling["stationName"] }
                val price = list(station["fuelPrices"]).first { it["fuel"] == fueling["fuelName"] }["price"].toString().substringBefore(' ').toDouble()
                // The amount is divided by 100 before the price, so an amount of 5000 at a price
                // of "2.5 …" gives 20 liters; the price is the text before the first space of the
                // station's fuel price.
                fueling["liters"] = (fueling["amount"] as Double) / 100 / price
                fueling["date"] = System.currentTimeMillis()
                fueling["state"] = "FINISHED"
                reservedPumps -= fueling["reference"] as String
            }
            mapOf("fuelingId" to s[1], "state" to fueling["state"])
        }
        // The transaction of a fueling names a finished fueling COMPLETED.
        method == "GET" && s.getOrNull(0) == "fuelings" && s.getOrNull(2) == "summary" ->
            map(m["ongoingFueling"]).takeIf { it["fuelingId"] == s[1] }?.let { it + ("state" to (if (it["state"] == "FINISHED") "COMPLETED" else it["state"])) }
                ?: throw HttpError(404, "NOT_FOUND", "No such fueling")
        else -> null
    }

    // ---- end of pay at pump ----

    // ---- lookups by key, the external promo code and a fueling's purchase ----

    /** Promo codes that the backend issued; each member may redeem each once. */
    private val promoCodes = (seed["promoCodes"] as? List<*>).orEmpty().toSet()

    private fun lookups(method: String, s: List<String>, data: Map<String, Any?>, auth: () -> MutableMap<String, Any?>): Any? = when {
        // A value of the member's loyalty or of the ongoing fueling, by its key.
        method == "GET" && s.size == 4 && s[2] == "lookup" && s[0] in setOf("loyalty", "fueling") ->
            map(auth()[if (s[0] == "loyalty") "loyalty" else "ongoingFueling"])[s[3]] ?: throw HttpError(404, "NOT_FOUND", "No such key")
        method == "POST" && s.joinToString("/") == "loyalty/v1/promo-code" -> {
            val used = auth().getOrPut("promoCodes") { mutableListOf<Any?>() } as MutableList<Any?>
            if (data["code"] !in promoCodes) throw HttpError(404, "PROMO_CODE_NOT_FOUND", "No such promo code")
            if (data["code"] in used) throw HttpError(409, "PROMO_CODE_USED", "Promo code already used")
            used += data["code"]; "OK"
        }
        method == "GET" && s.size == 5 && s[0] == "fueling" && s[2] == "fuelings" && s[4] == "purchase" -> {
            val fueling = map(auth()["ongoingFueling"]).takeIf { it["fuelingId"] == s[3] } ?: throw HttpError(404, "NOT_FOUND", "No such fueling")
            mapOf(
                "transactionId" to fueling["fuelingId"], "stationName" to fueling["stationName"], "amount" to (fueling["amount"] ?: 0),
                "currency" to fueling["currency"], "date" to fueling["date"],
                // A postpaid fueling is paid after it; a paid one is authorised until the pump is done.
                "paymentStatus" to when { fueling["amount"] == null -> "PENDING"; fueling["state"] == "FINISHED" -> "PAID"; else -> "AUTHORISED" },
            )
        }
        else -> null
    }

    private fun stations(method: String, path: String, data: Map<String, Any?>, query: Map<String, String>): Any? = when ("$method $path") {
        "GET metadata" -> seed["stationMetadata"]
        "GET distance" -> stations.firstOrNull { it["id"] == query["stationId"] }?.let { st ->
            // Along the road: the straight line and a fifth more, driven at 50 km/h.
            val km = km(query.getValue("originLatitude").toDouble(), query.getValue("originLongitude").toDouble(), st) * 1.2
            mapOf("stationId" to st["id"], "distanceMeters" to (km * 1000).toLong(), "durationSeconds" to (km / 50 * 3600).toLong())
        } ?: throw HttpError(404, "STATION_NOT_FOUND", "No such station")
        "POST search" -> if (data["origin"] == "MOBILE_FUELING") papNearby(data) else {
            val lat = data["latitude"] as Double
            val lon = data["longitude"] as Double
            val filters = (data["filters"] as? List<*>).orEmpty()
            val text = (data["searchText"] as? String)?.lowercase()
            val found = stations.filter { st -> filters.all { it in (st["services"] as List<*>) + (st["fuels"] as List<*>) } }
                .filter { st -> text == null || "${st["name"]} ${st["city"]}".lowercase().contains(text) }
                .map { st -> st.filterKeys { it != "pumps" } + ("distance" to km(lat, lon, st)) }
                .sortedBy { it["distance"] as Double }
                .take((data["limit"] as Double).toInt())
            mapOf("stations" to found)
        }
        else -> null
    }

    // --- pay at the pump: the station the member stands at ---

    /** The pay-at-pump stations within [PAP_RADIUS_KM] of the member's fix, nearest first. */
    private fun papNearby(data: Map<String, Any?>): Any {
        val lat = data["latitude"] as Double
        val lon = data["longitude"] as Double
        val found = stations.filter { it["availablePayAtPump"] == true }
            .map { st -> st.filterKeys { it != "pumps" } + ("distance" to km(lat, lon, st)) }
            .filter { it["distance"] as Double <= PAP_RADIUS_KM }
            .sortedBy { it["distance"] as Double }
            .take((data["limit"] as Double).toInt())
        return mapOf("stations" to found)
    }

    private fun subscription(m: MutableMap<String, Any?>, loyalty: Map<String, Any?>, path: String, data: Map<String, Any?>): Any? {
        if (path.startsWith("transactions")) return mapOf("resultCode" to "Refused")
        val item = list(loyalty["subscriptions"]).firstOrNull { it["id"] == data["subscriptionId"] }
            ?: throw HttpError(404, "SUBSCRIPTION_NOT_FOUND", "No such subscription")
        val instance = item["subscriptionInstance"] as MutableMap<String, Any?>?
        when (path) {
            "renew" -> item["subscriptionInstance"] = (instance ?: mutableMapOf<String, Any?>("id" to UUID.randomUUID().toString())).also { it["status"] = "ACTIVE" }
            "delete" -> item["subscriptionInstance"] = null
            "billing-address" -> instance?.set("billingAddressId", data["billingAddressId"])
            "payment-method" -> instance?.set("paymentMethodId", data["paymentMethodId"])
            "pay" -> return mapOf("resultCode" to "Refused")
        }
        return "OK"
    }

    private fun login(body: Map<String, Any?>): Map<String, Any?> {
        val member = members[body["email"]]
        if (member == null || member["password"] != body["password"]) throw HttpError(400, "INVALID_CREDENTIALS", "Wrong e-mail or password")
        return mapOf("token" to issueTokens(member, "NATIVE"), "customer" to customer(member))
    }

    private fun register(body: Map<String, Any?>): Map<String, Any?> {
        val email = body["email"] as String
        if (email in members) throw HttpError(409, "EMAIL_TAKEN", "E-mail already registered")
        val template = list(seed["members"]).first()
        val member = mutableMapOf<String, Any?>(
            "email" to email, "password" to body["password"],
            "customer" to mutableMapOf("customerId" to UUID.randomUUID().toString(), "email" to email,
                "firstName" to body["firstName"], "lastName" to body["lastName"], "consents" to emptyList<Any>()),
            "loyalty" to mapAdapter.fromJson(mapAdapter.toJson(map(template["loyalty"]).filterKeys { it == "tier" || it == "campaigns" })),
        )
        members[email] = member
        return mapOf("token" to issueTokens(member, "NATIVE"), "customer" to customer(member))
    }

    private fun signInIdp(body: Map<String, Any?>): Map<String, Any?> {
        val email = "${(body["idp"] as String).lowercase()}-${body["token"]}@idp.local"
        val member = members[email] ?: run { register(mapOf("email" to email, "password" to UUID.randomUUID().toString())); members.getValue(email) }
        return mapOf("token" to issueTokens(member, body["idp"] as String), "registerUserDto" to null)
    }

    private fun refresh(body: Map<String, Any?>): Map<String, Any?> {
        // Removing the token makes each refresh token usable once; the old access token is left in
        // accessTokens and stays valid until it expires.
        val email = refreshTokens.remove(body["refreshToken"]) ?: throw HttpError(401, "INVALID_REFRESH_TOKEN", "Sign in again")
        return issueTokens(members.getValue(email), "NATIVE")
    }

    private fun password(action: String, body: Map<String, Any?>, auth: () -> MutableMap<String, Any?>): Any? = when (action) {
        "change" -> auth().let {
            if (it["password"] != decrypt(body["currentPassword"])) throw HttpError(400, "INVALID_CREDENTIALS", "Wrong password")
            it["password"] = decrypt(body["newPassword"]); "OK"
        }
        "reset-init" -> "OK".also { members[body["email"]]?.let { resetTokens[UUID.randomUUID().toString()] = it["email"] as String } }
        "reset" -> {
            if (decrypt(body["newPassword"]) != decrypt(body["newPasswordAgain"])) throw HttpError(400, "PASSWORD_MISMATCH", "Passwords differ")
            val email = resetTokens.remove(body["token"]) ?: throw HttpError(400, "INVALID_RESET_TOKEN", "Link expired")
            members.getValue(email)["password"] = decrypt(body["newPassword"]); "OK"
        }
        else -> throw HttpError(404, "NOT_FOUND", "No such action")
    }

    /** The key pair whose public half the app encrypts passwords with (RSA, PKCS#1 padding, Base64). */
    private val passwordKeys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()

    private fun decrypt(value: Any?): String =
        String(Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, passwordKeys.private) }.doFinal(Base64.getDecoder().decode(value as String)))

    /** Reset tokens sent by e-mail, by address. */
    fun resetTokenFor(email: String) = resetTokens.entries.firstOrNull { it.value == email }?.key

    private fun issueTokens(member: Map<String, Any?>, idp: String): Map<String, Any?> {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = member["email"] as String to System.currentTimeMillis() + accessTokenLifetimeMs
        refreshTokens[refresh] = member["email"] as String
        return mapOf("accessToken" to access, "refreshToken" to refresh, "idp" to idp)
    }

    /** Sets the fields sent; consents are kept by type, so a patch with one consent leaves the others. */
    private fun patchCustomer(member: MutableMap<String, Any?>, data: Map<String, Any?>) {
        val customer = customer(member)
        val sent = list(data["consents"])
        val kept = list(customer["consents"])
        // Trace: with stored consents of types A and B and a patch sending B and C, the result is
        // the old A, the sent B, then the new C.
        val consents = kept.map { old -> sent.firstOrNull { it["type"] == old["type"] } ?: old } + sent.filter { new -> kept.none { it["type"] == new["type"] } }
        customer.putAll(data.filterValues { it != null })
        if (data["consents"] != null) customer["consents"] = consents
    }

    private fun redeemStickers(m: MutableMap<String, Any?>, loyalty: MutableMap<String, Any?>, data: Map<String, Any?>): Any? {
        val sticker = map(loyalty["sticker"]).takeIf { it["campaignId"] == data["campaignId"] } ?: throw HttpError(404, "NOT_FOUND", "No such sticker campaign")
        val option = list(sticker["redeemOptionsList"]).firstOrNull { it["id"] == data["couponId"] } ?: throw HttpError(404, "NOT_FOUND", "No such option")
        val count = (data["numberOfStickers"] as Double).toInt()
        val collected = (sticker["collectedStickers"] as Double).toInt()
        if (count < (option["requiredStickers"] as Double).toInt() || count > collected) throw HttpError(400, "NOT_ENOUGH_STICKERS", "Not enough stickers")
        sticker["collectedStickers"] = collected - count
        // The redeemed option joins the member's activity, which the sticker history shows
        (m.getOrPut("activities") { mutableListOf<Any?>() } as MutableList<Any?>) += mutableMapOf<String, Any?>(
            "transactionId" to UUID.randomUUID().toString(), "actionId" to "COUPON_REDEEMED",
            "title" to option["title"], "date" to System.currentTimeMillis())
        return "OK"
    }

    private fun blob(exchange: HttpExchange, path: String) {
        val language = path.substringAfter("lang_").substringBefore(".json")
        val text = languageFiles[language] ?: return send(exchange, 404, "")
        val since = exchange.requestHeaders.getFirst("If-Modified-Since")?.let { runCatching { httpDate().parse(it) }.getOrNull() }
        if (since != null && !languageModified.after(since)) return send(exchange, 304, "")
        exchange.responseHeaders.add("Last-Modified", httpDate().format(languageModified))
        send(exchange, 200, mapAdapter.toJson(map(text)))
    }

    /**
     * The stories server: a widget of the account named by the x-api-key header, with its stories,
     * newest first; each story's page is a public-link page of this server.
     */
    private fun storiesWidget(exchange: HttpExchange, id: String) {
        val widget = list(seed["storyWidgets"]).firstOrNull { (it["id"] as Double).toLong().toString() == id }
            ?: throw HttpError(404, "NOT_FOUND", "No such widget")
        if (widget["accountId"] != exchange.requestHeaders.getFirst("x-api-key")) throw HttpError(401, "INVALID_API_KEY", "Wrong API key")
        val stories = list(widget["stories"]).sortedByDescending { it["publishedAt"] as Double }
            .map { it + ("url" to "${baseUrl}api/publiclink/v0/${it["handle"]}") }
        send(exchange, 200, mapAdapter.toJson(mapOf("response" to mapOf("widget" to widget - "stories", "stories" to stories))))
    }

    private fun customer(member: Map<String, Any?>) = map(member["customer"])

    /** A campaign, prize-winning game or agency game by its id (an agency game also by its agency CRM id). */
    private fun campaign(loyalty: Map<String, Any?>, id: Any?) =
        map(loyalty["campaigns"]).let { list(it["campaigns"]) + list(it["prizeWinningGames"]) + list(it["agencyGames"]) + list(it["minigames"]) }
            .firstOrNull { it["campaignId"] == id || map(it["agencyGame"])["agencyCrmId"] == id } ?: throw HttpError(404, "CAMPAIGN_NOT_FOUND", "No such campaign")

    /** The PIN is kept salted with the customer id and hashed, never as it came. */
    private fun hash(member: Map<String, Any?>, pin: Any?): String =
        MessageDigest.getInstance("SHA-256").digest("${customer(member)["customerId"]}:$pin".toByteArray()).joinToString("") { "%02x".format(it) }

    private fun km(lat: Double, lon: Double, station: Map<String, Any?>): Double {
        // 111.32 km per degree, with longitude scaled by the cosine of the origin latitude; a
        // difference of 0.01° in latitude alone gives 1.1132 km.
        val dLat = (station["latitude"] as Double - lat) * 111.32
        val dLon = (station["longitude"] as Double - lon) * 111.32 * cos(Math.toRadians(lat))
        return sqrt(dLat * dLat + dLon * dLon)
    }

    private fun httpDate() = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("GMT") }

    private fun send(exchange: HttpExchange, code: Int, text: String, type: String = "application/json") {
        val bytes = text.toByteArray()
        exchange.responseHeaders.add("Content-Type", "$type; charset=utf-8")
        lastStatus = code
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    @Suppress("UNCHECKED_CAST")
    private fun map(value: Any?): MutableMap<String, Any?> = (value as? MutableMap<String, Any?>) ?: mutableMapOf()

    @Suppress("UNCHECKED_CAST")
    private fun list(value: Any?): List<MutableMap<String, Any?>> = (value as? List<MutableMap<String, Any?>>).orEmpty()

    companion object {
        /** How near a pay-at-pump station the member must stand, in km. */
        const val PAP_RADIUS_KM = 0.3

        /** Starts the stand-in on its configured port, for ./start and manual runs. */
        @JvmStatic
        fun main(args: Array<String>) {
            BackendServer(args.firstOrNull()?.toInt() ?: 18765).start()
            println("backend stand-in on http://127.0.0.1:${args.firstOrNull() ?: 18765}/")
        }
    }
}
